package MainDesktop.FrequencyWaterfall;

/**
 * Radix-2 FFT of real samples, giving the magnitude spectrum.
 */
public class FFT {

	private final int n;
	private final float[] cos;
	private final float[] sin;

	/**
	 * @param n number of samples, a power of two.
	 */
	public FFT (int n) {
		this.n = n;
		cos = new float [n / 2];
		sin = new float [n / 2];
		for (int i = 0; i < n / 2; i++) {
			// Twiddle factors e^(-2πik/n) for k < n/2. A stage of size s uses every (n/s)-th
			// entry.
			cos [i] = (float) Math.cos (-2 * Math.PI * i / n);
			sin [i] = (float) Math.sin (-2 * Math.PI * i / n);
		}
	}

	/**
	 * @param samples n samples.
	 * @return the magnitudes of the n/2 bins from 0 Hz to half the sample rate.
	 */
	public float [] fft3 (float [] samples) {
		float [] re = new float [n];
		float [] im = new float [n];

		// Stores the samples in bit-reversed order. j counts with reversed bits, so for n = 8,
		// samples[1] lands in re[4].
		for (int i = 0, j = 0; i < n; i++) {
			re [j] = samples [i];
			int bit = n >> 1;
			for (; (j & bit) != 0; bit >>= 1)
				j ^= bit;
			j |= bit;
		}

		for (int size = 2; size <= n; size <<= 1) {
			int step = n / size;
			for (int start = 0; start < n; start += size)
				for (int k = 0; k < size / 2; k++) {
					int a = start + k, b = a + size / 2;
					float tr = re [b] * cos [k * step] - im [b] * sin [k * step];
					float ti = re [b] * sin [k * step] + im [b] * cos [k * step];
					re [b] = re [a] - tr;
					im [b] = im [a] - ti;
					re [a] += tr;
					im [a] += ti;
				}
		}

		// Only the lower half is returned, since for real input the upper half mirrors it. The
		// magnitudes are not scaled.
		float [] magnitude = new float [n / 2];
		for (int i = 0; i < n / 2; i++)
			magnitude [i] = (float) Math.hypot (re [i], im [i]);
		return magnitude;
	}
}
