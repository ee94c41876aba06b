/*
 * Stand-in for the maker's masat1 packet codec library, which cannot be had:
 * the types of the files Masat-1 sends down.
 */
package masat1.telemetry.packet.datafield.FILE;

/**
 * Type of a downloaded file: measured data or a camera image.
 */
public enum FILETCTMFileType
{
    DATA, IMAGE, ERROR
}
