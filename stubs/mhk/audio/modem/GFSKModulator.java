/*
 * Stand-in for the maker's mhk.audio.modem library, which cannot be had:
 * the GFSK modulator of the Masat-1 uplink.
 */
package mhk.audio.modem;

/**
 * GFSK modulator: the tones, rate and bit order of AFSKModulator, with the
 * frequency smoothed by a Gaussian filter (BT = 0.5).
 */
public class GFSKModulator
{
    private static final double BT = 0.5;

    /**
     * @param data bytes to send
     * @return samples in -1..1 at AFSKModulator.SAMPLE_RATE
     */
    public float[] modulate(byte[] data)
    {
        double[] level = AFSKModulator.nrz(data);
        // Gaussian impulse response over 3 bits
        double sigma = Math.sqrt(Math.log(2)) / (2 * Math.PI * BT) * AFSKModulator.SAMPLES_PER_BIT;
        int half = 3 * AFSKModulator.SAMPLES_PER_BIT / 2;
        double[] kernel = new double[2 * half + 1];
        double sum = 0;
        for (int j = -half; j <= half; j++)
        {
            kernel[j + half] = Math.exp(-j * j / (2 * sigma * sigma));
            sum += kernel[j + half];
        }
        double[] frequency = new double[level.length];
        for (int i = 0; i < level.length; i++)
        {
            double f = 0;
            for (int j = -half; j <= half; j++)
            {
                f += kernel[j + half] * level[Math.min(Math.max(i + j, 0), level.length - 1)];
            }
            frequency[i] = AFSKModulator.CENTER + AFSKModulator.DEVIATION * f / sum;
        }
        return AFSKModulator.synthesize(frequency);
    }
}
