/*
 * Stand-in for the maker's masat1 packet codec library, which cannot be had:
 * the data field of the Masat-1 housekeeping reports.
 */
package masat1.telemetry.packet.datafield;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import masat1.Masat1Codec;
import masat1.telemetry.packet.header.Masat1_TCTMPacketHeader;

/**
 * Data field of a housekeeping report (TM), big-endian:
 * <pre>
 * on-board time, seconds since 1970 (4 bytes)
 * then per value: id (2 bytes) | type (1 byte) | value
 *   type 1: Integer, 4 bytes; type 2: Float, 4 bytes;
 *   type 3: String, length (1 byte) + UTF-8 bytes
 * </pre>
 */
public class Masat1_PacketDF_Housekeeping extends Masat1_PacketDataField
{
    /** Room for the data field in one frame. */
    public static final int MAX_LENGTH = Masat1Codec.MAX_PACKET_LENGTH - Masat1_TCTMPacketHeader.LENGTH;
    private static final byte INTEGER = 1, FLOAT = 2, STRING = 3;

    private final Timestamp time;
    private final List<Masat1_TMDataValue> values = new ArrayList<Masat1_TMDataValue>();

    /** An empty report of the given on-board time. */
    public Masat1_PacketDF_Housekeeping(Timestamp time)
    {
        this.time = new Timestamp(time.getTime() / 1000 * 1000);
    }

    /** Reads a report; reading stops at a value of unknown type. */
    public Masat1_PacketDF_Housekeeping(byte[] data)
    {
        ByteBuffer b = ByteBuffer.wrap(data);
        time = new Timestamp((b.getInt() & 0xFFFFFFFFL) * 1000);
        while (b.remaining() >= 3)
        {
            int id = b.getShort() & 0xFFFF;
            switch (b.get())
            {
                case INTEGER:
                    values.add(new Masat1_TMDataValue(id, b.getInt(), time));
                    break;
                case FLOAT:
                    values.add(new Masat1_TMDataValue(id, b.getFloat(), time));
                    break;
                case STRING:
                    byte[] s = new byte[b.get() & 0xFF];
                    b.get(s);
                    values.add(new Masat1_TMDataValue(id, new String(s, StandardCharsets.UTF_8), time));
                    break;
                default:
                    return;
            }
        }
    }

    /**
     * Adds a value: an Integer, a Float, or anything else as its String.
     *
     * @return false, and the value is not added, when it does not fit in the frame
     */
    public boolean addValue(int id, Object value)
    {
        if (!(value instanceof Integer || value instanceof Float))
        {
            value = String.valueOf(value);
        }
        Masat1_TMDataValue v = new Masat1_TMDataValue(id, value, time);
        if (MAX_LENGTH < getData().length + record(v).length)
        {
            return false;
        }
        values.add(v);
        return true;
    }

    @Override
    public byte[] getData()
    {
        ByteBuffer b = ByteBuffer.allocate(1024);
        b.putInt((int) (time.getTime() / 1000));
        for (Masat1_TMDataValue v : values)
        {
            b.put(record(v));
        }
        return Arrays.copyOf(b.array(), b.position());
    }

    @Override
    public List<Masat1_TMDataValue> getDataList()
    {
        return values;
    }

    private static byte[] record(Masat1_TMDataValue v)
    {
        ByteBuffer b = ByteBuffer.allocate(260);
        b.putShort((short) v.getId());
        if (v.getValue() instanceof Integer)
        {
            b.put(INTEGER).putInt((Integer) v.getValue());
        }
        else if (v.getValue() instanceof Float)
        {
            b.put(FLOAT).putFloat((Float) v.getValue());
        }
        else
        {
            byte[] s = ((String) v.getValue()).getBytes(StandardCharsets.UTF_8);
            b.put(STRING).put((byte) s.length).put(s);
        }
        return Arrays.copyOf(b.array(), b.position());
    }
}
