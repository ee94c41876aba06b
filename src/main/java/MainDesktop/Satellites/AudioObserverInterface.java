package MainDesktop.Satellites;

/**
 * Receives the audio samples (-1..1) of the receiver, from its thread.
 */
public interface AudioObserverInterface {

    /**
     * The rate of the samples that follow in putAudioSamples.
     */
    void setSampleRate(int sampleRate);

    void putAudioSamples(float[] samples);
}
