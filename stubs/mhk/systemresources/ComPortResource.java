/*
 * Stand-in for the maker's mhk.systemresources library, which cannot be had:
 * a serial (COM) port.
 */
package mhk.systemresources;

/**
 * A serial port, named by its device path. Two ports are equal by name, so
 * a saved port is found again in a new list.
 */
public class ComPortResource extends Resource
{
    public ComPortResource(int id, String portName)
    {
        super(id, portName);
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof ComPortResource && getName().equals(((ComPortResource) o).getName());
    }

    @Override
    public int hashCode()
    {
        return getName().hashCode();
    }
}
