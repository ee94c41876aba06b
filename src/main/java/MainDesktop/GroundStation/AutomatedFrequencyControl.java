/*
 * Collects audio into blocks of 16384 samples while enabled, keeping any partial block across
 * calls. Each full block goes through the FFT. The strongest bins in 300–1500, 1500–3000 and
 * 300–3000 Hz give a tone estimate, and its offset from 1500 Hz, scaled by P, is added to
 * controlFrequency. getInstance hands out one shared instance, and disabling resets
 * controlFrequency to zero.
 */
package MainDesktop.GroundStation;

import MainDesktop.FrequencyWaterfall.FFT;
import MainDesktop.Satellites.AudioObserverInterface;

public class AutomatedFrequencyControl implements AudioObserverInterface {

	// Instance
	private static AutomatedFrequencyControl instance = new AutomatedFrequencyControl ();

	private static final int SampleSize = 16384;

	// Class parameters
	private boolean enabled = false;

	private int sampleIndex = 0;

	private float controlFrequency = 0;

	private FFT fft = new FFT (SampleSize);

	private float [] samples = new float [SampleSize];
	private float [] fftSamples = null;

	private float sampleRate = 43750;

	private float P = -0.10f;

	public static AutomatedFrequencyControl getInstance () {	return instance;	}

	@Override
	public void setSampleRate (int inputSampleRate) {
		sampleRate = inputSampleRate;
	}

	public void setP (float p) {	P = p;	}

	public float getControlFrequency () {	return controlFrequency;	}

	public boolean isEnabled () {	return enabled;	}

	public void setEnabled (boolean enable) {
		if (enable) {
			enabled = true;
			sampleIndex = 0;
		} else {
			enabled = false;
			controlFrequency = 0;
		}
	}

	@Override
	public void putAudioSamples (float [] inputSamples) {

		if (!enabled) {	return;	}

		int inputSampleIndex = 0;

		// A block can span several calls; samples left over stay at sampleIndex until later input
		// completes the block.
		while (inputSampleIndex < inputSamples.length) {

			int length = Math.min (inputSamples.length - inputSampleIndex, samples.length - sampleIndex);

			System.arraycopy (inputSamples, inputSampleIndex, samples, sampleIndex, length);

			inputSampleIndex	+= length;
			sampleIndex			+= length;

			if (sampleIndex == samples.length) {

				calculateSamples ();

				sampleIndex = 0;
			}
		}
	}

	/**
	 * Bin spacing is sampleRate / 16384, about 2.67 Hz at 43750, so 1500 Hz maps to round(561.7) =
	 * bin 562.
	 */
	private int FreqToIndex (float freq) {
		return Math.round (freq * SampleSize / sampleRate);
	}

	private float IndexToFreq (int index) {
		return sampleRate / SampleSize * index;
	}

	private float MaximumOfRange (float lowFreq, float highFreq) {

		float maxValue = 0;
		int	  resultIndex = 0;

		int highFreqIndex = FreqToIndex (highFreq);

		// The high bound is exclusive; if no bin exceeds zero the result stays bin 0, which is 0
		// Hz.
		for (int i = FreqToIndex (lowFreq); i < highFreqIndex; i++)
			if (fftSamples [i] > maxValue) {
				maxValue =	 fftSamples [i];
				resultIndex = i;
			}

		return IndexToFreq (resultIndex);
	}

	private void calculateSamples () {

		fftSamples = fft.fft3 (samples);

		float lowFreq  = MaximumOfRange (300,  1500);
		float highFreq = MaximumOfRange (1500, 3000);
		float midFreq  = MaximumOfRange (300,  3000);

		float burstFreq  = highFreq - lowFreq;
		float inputFreq  = 1500;

		// Example: peaks at 1000 and 2250 Hz differ by 1250, so the input is their midpoint 1625;
		// the error is -125, and with P = -0.10 controlFrequency rises by 12.5.
		if (burstFreq > 1200 && burstFreq < 1300) {
			inputFreq = (lowFreq + highFreq) / 2;
		} else if (midFreq > 1200 && midFreq < 1800) {
			inputFreq = midFreq;
		}

		float errorFreq = 1500 - inputFreq;

		controlFrequency	+=  P * errorFreq;
	}
}
