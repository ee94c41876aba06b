/*
 * Stand-in for the maker's mhk.systemresources library, which cannot be had:
 * a sound playback device.
 */
package mhk.systemresources;

import javax.sound.sampled.Mixer;

/**
 * A mixer that can play, with the sample rates it supports.
 */
public class AudioOutputResource extends AudioResource
{
    public AudioOutputResource(int id, Mixer.Info mixer)
    {
        super(id, mixer);
    }
}
