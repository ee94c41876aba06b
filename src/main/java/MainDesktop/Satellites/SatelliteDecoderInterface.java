package MainDesktop.Satellites;

import javax.sound.sampled.AudioFormat;

import masat1.telemetry.packet.Masat1_GeneralTCTMPacket;

/**
 * A decoder fed with recorded audio or with packets read back from a log.
 */
public interface SatelliteDecoderInterface {

    void openAudioDemodulator(AudioFormat audioFormat);

    void feedAudioDemodulator(float[] samples);

    void closeAudioDemodulator();

    /**
     * Feeds a packet read back from a log instead of audio samples.
     */
    void feedWithPacket(Masat1_GeneralTCTMPacket packet);
}
