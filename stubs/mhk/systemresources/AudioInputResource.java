/*
 * Stand-in for the maker's mhk.systemresources library, which cannot be had:
 * a sound recording device.
 */
package mhk.systemresources;

import javax.sound.sampled.Mixer;

/**
 * A mixer that can record, with the sample rates it supports.
 */
public class AudioInputResource extends AudioResource
{
    public AudioInputResource(int id, Mixer.Info mixer)
    {
        super(id, mixer);
    }
}
