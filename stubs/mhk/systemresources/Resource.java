/*
 * Stand-in for the maker's mhk.systemresources library, which cannot be had:
 * the local input/output resources (sound devices, serial ports, network
 * interfaces) that the IOResourceManager discovers.
 */
package mhk.systemresources;

/**
 * A local resource, named after its device.
 */
public abstract class Resource
{
    private final String name;

    public Resource(int id, String name)
    {
        this.name = name;
    }

    /** @return the device name (for a serial port, its path). */
    public String getName()
    {
        return name;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
