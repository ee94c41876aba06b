/*
 * Stand-in for the maker's mhk.systemresources library, which cannot be had:
 * a sound playback device.
 */
package mhk.systemresources;

import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.Mixer;

/**
 * A mixer that can play, with the sample rates it supports.
 */
public class AudioOutputResource extends Resource
{
    private final Mixer.Info mixer;
    private final List<Float> sampleRates = new ArrayList<>();

    public AudioOutputResource(int id, Mixer.Info mixer)
    {
        super(id, mixer.getName());
        this.mixer = mixer;
    }

    public void addSampleRate(float sampleRate)
    {
        sampleRates.add(sampleRate);
    }

    public List<Float> getSampleRateList()
    {
        return sampleRates;
    }

    public Mixer.Info getResource()
    {
        return mixer;
    }
}
