/*
 * Stand-in for the maker's masat1 packet codec library, which cannot be had:
 * the data field of the Masat-1 telecommand verification failure reports.
 */
package masat1.telemetry.packet.datafield.General;

import masat1.telemetry.packet.datafield.Masat1_PacketDataField;

/**
 * Data field of a telecommand verification failure report: packet id of the
 * telecommand (2 bytes), its sequence control (2 bytes), error code (1 byte).
 */
public class Masat1_PacketDF_AccVerification extends Masat1_PacketDataField
{
    /** Failure codes, numbered from 0 as in the ESA packet utilisation standard. */
    public enum ErrorCode
    {
        ILLEGAL_APID, INCOMPLETE_OR_INVALID_LENGTH, INCORRECT_CHECKSUM, ILLEGAL_PACKET_TYPE,
        ILLEGAL_PACKET_SUBTYPE, ILLEGAL_OR_INCONSISTENT_APPLICATION_DATA, ERROR
    }

    private final ErrorCode errorCode;

    public Masat1_PacketDF_AccVerification(byte[] data)
    {
        super(data);
        int code = data[4] & 0xFF;
        errorCode = code < ErrorCode.ERROR.ordinal() ? ErrorCode.values()[code] : ErrorCode.ERROR;
    }

    public ErrorCode getErrorCode()
    {
        return errorCode;
    }
}
