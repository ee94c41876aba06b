/*
 * Stand-in for the maker's mhk.audio.modem library, which cannot be had:
 * the AFSK modulator of the Masat-1 uplink.
 */
package mhk.audio.modem;

/**
 * AFSK modulator: phase-continuous two-tone FSK, 625 Bd, 875 Hz for a bit 0
 * and 2125 Hz for a bit 1, most significant bit first, as AFSKDemodulator
 * takes it.
 */
public class AFSKModulator
{
    /** Sample rate of the output (Hz): 70 samples a bit. */
    public static final float SAMPLE_RATE = 43750f;
    static final int BAUD = 625;
    static final double CENTER = 1500, DEVIATION = 625;
    static final int SAMPLES_PER_BIT = (int) SAMPLE_RATE / BAUD;

    /**
     * @param data bytes to send
     * @return samples in -1..1 at SAMPLE_RATE
     */
    public float[] modulate(byte[] data)
    {
        double[] frequency = nrz(data);
        for (int i = 0; i < frequency.length; i++)
        {
            frequency[i] = CENTER + DEVIATION * frequency[i];
        }
        return synthesize(frequency);
    }

    /** @return +1 for a bit 1 and -1 for a bit 0, one value a sample. */
    static double[] nrz(byte[] data)
    {
        double[] level = new double[data.length * 8 * SAMPLES_PER_BIT];
        for (int i = 0; i < level.length; i++)
        {
            int n = i / SAMPLES_PER_BIT;
            level[i] = ((data[n >> 3] >> (7 - (n & 7))) & 1) == 1 ? 1 : -1;
        }
        return level;
    }

    /** @return a sine wave going through the given frequencies (Hz), one a sample. */
    static float[] synthesize(double[] frequency)
    {
        float[] samples = new float[frequency.length];
        double phase = 0;
        for (int i = 0; i < samples.length; i++)
        {
            phase = (phase + 2 * Math.PI * frequency[i] / SAMPLE_RATE) % (2 * Math.PI);
            samples[i] = (float) Math.sin(phase);
        }
        return samples;
    }
}
