/*
 * Stand-in for the maker's mhk.systemresources library, which cannot be had:
 * what a sound recording and a sound playback device have in common.
 */
package mhk.systemresources;

import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.Mixer;

/**
 * A mixer, with the sample rates it supports.
 */
public abstract class AudioResource extends Resource
{
    private final Mixer.Info mixer;
    private final List<Float> sampleRates = new ArrayList<>();

    public AudioResource(int id, Mixer.Info mixer)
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
