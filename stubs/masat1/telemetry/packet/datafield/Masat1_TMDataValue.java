/*
 * Stand-in for the maker's masat1 packet codec library, which cannot be had:
 * one telemetry value of a Masat-1 packet.
 */
package masat1.telemetry.packet.datafield;

import java.sql.Timestamp;

/**
 * A telemetry value: its id (those of Masat1_TMDataContainer), the value
 * (Integer, Float or String, as the id's format string takes it) and the
 * on-board time of the report. Values are ordered by their time.
 */
public class Masat1_TMDataValue implements Comparable<Masat1_TMDataValue>
{
    private final int id;
    private final Object value;
    private final Timestamp timestamp;

    public Masat1_TMDataValue(int id, Object value, Timestamp timestamp)
    {
        this.id = id;
        this.value = value;
        this.timestamp = timestamp;
    }

    public int getId()
    {
        return id;
    }

    public Object getValue()
    {
        return value;
    }

    public Timestamp getTimestamp()
    {
        return timestamp;
    }

    @Override
    public int compareTo(Masat1_TMDataValue other)
    {
        return timestamp.compareTo(other.timestamp);
    }
}
