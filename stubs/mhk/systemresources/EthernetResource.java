/*
 * Stand-in for the maker's mhk.systemresources library, which cannot be had:
 * a network interface.
 */
package mhk.systemresources;

import java.net.NetworkInterface;

/**
 * A network interface, named after the device.
 */
public class EthernetResource extends Resource
{
    public EthernetResource(int id, NetworkInterface netint)
    {
        super(id, netint.getName());
    }
}
