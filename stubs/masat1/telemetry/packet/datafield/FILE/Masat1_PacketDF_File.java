/*
 * Stand-in for the maker's masat1 packet codec library, which cannot be had:
 * the data field of the Masat-1 file packets.
 */
package masat1.telemetry.packet.datafield.FILE;

import java.nio.ByteBuffer;
import java.util.Arrays;

import masat1.telemetry.packet.datafield.Masat1_PacketDataField;

/**
 * Data field of a file packet (TM), one part of a file, big-endian:
 * <pre>
 * byte 0     file number
 * byte 1     file type: 0 DATA, 1 IMAGE
 * byte 2-3   part number, 1..number of parts
 * byte 4-5   number of parts
 * byte 6..   the part
 * </pre>
 */
public class Masat1_PacketDF_File extends Masat1_PacketDataField
{
    /** Bytes before the part. */
    public static final int HEADER_LENGTH = 6;

    public Masat1_PacketDF_File(byte[] data)
    {
        super(data);
    }

    public Masat1_PacketDF_File(int fileNumber, FILETCTMFileType fileType, int partNumber, int numParts, byte[] part)
    {
        this(ByteBuffer.allocate(HEADER_LENGTH + part.length).put((byte) fileNumber).put((byte) fileType.ordinal())
            .putShort((short) partNumber).putShort((short) numParts).put(part).array());
    }

    public int getFileNumber()
    {
        return getData()[0] & 0xFF;
    }

    /** @return the file type, or ERROR for an unknown number */
    public FILETCTMFileType getFileType()
    {
        int type = getData()[1] & 0xFF;
        return type < FILETCTMFileType.ERROR.ordinal() ? FILETCTMFileType.values()[type] : FILETCTMFileType.ERROR;
    }

    public int getPartNumber()
    {
        return ByteBuffer.wrap(getData()).getShort(2) & 0xFFFF;
    }

    public int getNumParts()
    {
        return ByteBuffer.wrap(getData()).getShort(4) & 0xFFFF;
    }

    public byte[] getPart()
    {
        return Arrays.copyOfRange(getData(), HEADER_LENGTH, getData().length);
    }
}
