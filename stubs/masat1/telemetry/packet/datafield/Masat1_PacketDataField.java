/*
 * Stand-in for the maker's masat1 packet codec library, which cannot be had:
 * the common base of the data fields of the Masat-1 packets.
 */
package masat1.telemetry.packet.datafield;

import java.util.ArrayList;
import java.util.List;

/**
 * Data field of a packet: the bytes after the header. The subclasses read and
 * write the fields of one kind of packet; this class keeps the bytes of any
 * other kind as they came.
 */
public class Masat1_PacketDataField
{
    private byte[] data;
    /** Execution delay of a telecommand in seconds (4 bytes on the wire). */
    protected long executionDelayTime;

    protected Masat1_PacketDataField()
    {
        this(new byte[0]);
    }

    public Masat1_PacketDataField(byte[] data)
    {
        this.data = data;
    }

    /** @return the bytes of the data field */
    public byte[] getData()
    {
        return data;
    }

    /** @return the telemetry values the data field carries (none here) */
    public List<Masat1_TMDataValue> getDataList()
    {
        return new ArrayList<Masat1_TMDataValue>();
    }

    public long getExecutionDelayTime()
    {
        return executionDelayTime;
    }

    public void setExecutionDelayTime(long executionDelayTime)
    {
        this.executionDelayTime = executionDelayTime;
    }
}
