/*
 * Stand-in for the maker's mhk.logging library, which cannot be had:
 * the packet logger of the Ground Station Client.
 */
package mhk.logging;

/**
 * Logs the received packets; the registered e-mail address goes with them.
 */
public class PacketLogger
{
    /** The e-mail address of the registered user, or null. */
    public static String EmailAddress = null;
}
