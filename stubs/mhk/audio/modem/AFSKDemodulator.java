/*
 * Stand-in for the maker's mhk.audio.modem library, which cannot be had:
 * the AFSK demodulator of the Masat-1 downlink.
 */
package mhk.audio.modem;

/**
 * AFSK demodulator.
 */
public class AFSKDemodulator
{
    /** Release flag, set by the program at its start. */
    public static boolean PRIVATE_RELEASE = false;
}
