/*
 * Stand-in for the maker's mhk.audio.modem library, which cannot be had:
 * the AFSK demodulator of the Masat-1 downlink.
 */
package mhk.audio.modem;

import javax.sound.sampled.AudioFormat;

/**
 * AFSK demodulator of the Si4432 packets of Masat-1: non-coherent detection of
 * the two tones over one bit period, bit clock recovered from the
 * transitions, search for the end of the preamble (0x55) and the sync word
 * 0xE2 0x40, then the frame bytes, most significant bit first. A bit 1 is the
 * higher tone.
 */
public class AFSKDemodulator
{
    /** Release flag, set by the program at its start. */
    public static boolean PRIVATE_RELEASE = false;

    /** The last preamble byte and the sync word, as the bits come. */
    private static final int SYNC = 0x55E240;
    /** How far a transition pulls the bit clock towards its place. */
    private static final double CLOCK_GAIN = 0.2;

    private final int frameLength;
    private final double bitStep;
    private final double[] omega = new double[2];
    private final double[] phase = new double[2];
    private final double[][] ringRe, ringIm;
    private final double[] sumRe = new double[2], sumIm = new double[2];
    private int ringPos = 0;
    private boolean lastLevel = false;
    private double clock = 0;
    private int shift = 0;
    private byte[] frame = null;
    private int frameBits;

    /**
     * @param af format of the samples (only the sample rate is used)
     * @param baud bit rate
     * @param f0 tone of bit 0 (Hz)
     * @param f1 tone of bit 1 (Hz)
     * @param frameLength bytes of a frame after the sync word
     */
    public AFSKDemodulator(AudioFormat af, int baud, int f0, int f1, int frameLength)
    {
        float fs = af.getSampleRate();
        this.frameLength = frameLength;
        bitStep = baud / fs;
        omega[0] = 2 * Math.PI * f0 / fs;
        omega[1] = 2 * Math.PI * f1 / fs;
        int window = Math.round(fs / baud);
        ringRe = new double[2][window];
        ringIm = new double[2][window];
    }

    /**
     * Takes the next sample.
     *
     * @return the frame when its last bit has come, else null
     */
    public byte[] demodulate(float sample)
    {
        // energy of the higher tone less that of the lower over the last bit period
        double difference = 0;
        for (int t = 0; t < 2; t++)
        {
            phase[t] = (phase[t] + omega[t]) % (2 * Math.PI);
            double re = sample * Math.cos(phase[t]);
            double im = sample * Math.sin(phase[t]);
            sumRe[t] += re - ringRe[t][ringPos];
            sumIm[t] += im - ringIm[t][ringPos];
            ringRe[t][ringPos] = re;
            ringIm[t][ringPos] = im;
            double energy = sumRe[t] * sumRe[t] + sumIm[t] * sumIm[t];
            difference += t == 1 ? energy : -energy;
        }
        ringPos = (ringPos + 1) % ringRe[0].length;
        boolean level = difference > 0;
        // a transition comes half a bit before the bit is whole in the window
        if (level != lastLevel)
        {
            clock -= CLOCK_GAIN * (clock - 0.5);
            lastLevel = level;
        }
        clock += bitStep;
        if (clock < 1)
        {
            return null;
        }
        clock -= 1;
        return putBit(level ? 1 : 0);
    }

    private byte[] putBit(int bit)
    {
        shift = (shift << 1) | bit;
        if (frame == null)
        {
            if ((shift & 0xFFFFFF) == SYNC)
            {
                frame = new byte[frameLength];
                frameBits = 0;
            }
            return null;
        }
        frame[frameBits >> 3] |= bit << (7 - (frameBits & 7));
        if (++frameBits < frameLength * 8)
        {
            return null;
        }
        byte[] done = frame;
        frame = null;
        return done;
    }
}
