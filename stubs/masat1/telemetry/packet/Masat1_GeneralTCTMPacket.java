/*
 * Stand-in for the maker's masat1 packet codec library, which cannot be had:
 * a Masat-1 telecommand or telemetry packet.
 */
package masat1.telemetry.packet;

import java.sql.Timestamp;
import java.util.Arrays;

import masat1.telemetry.packet.datafield.ADCS.Masat1_PacketDF_ADCS_PerFunc;
import masat1.telemetry.packet.datafield.FILE.Masat1_PacketDF_File;
import masat1.telemetry.packet.datafield.Masat1_PacketDF_Housekeeping;
import masat1.telemetry.packet.datafield.Masat1_PacketDataField;
import masat1.telemetry.packet.datafield.OBC.Masat1_PacketDF_OBC_PerFunc;
import masat1.telemetry.packet.header.Masat1_ApplicationProcessID;
import masat1.telemetry.packet.header.Masat1_ServiceSubType;
import masat1.telemetry.packet.header.Masat1_TCTMPacketHeader;

/**
 * A packet: header and data field. The time of receiving and whether it came
 * from the online network are kept with it, not sent.
 */
public class Masat1_GeneralTCTMPacket
{
    /** Whether the packet came from the online (radio amateur network) feed. */
    public enum OnlineType { NO, YES }

    private final Masat1_TCTMPacketHeader header;
    private final Masat1_PacketDataField datafield;
    private final OnlineType online;
    private Timestamp receivedTime;

    /**
     * Reads a packet from its bytes (as the codec decodes them).
     */
    public Masat1_GeneralTCTMPacket(byte[] data, OnlineType online)
    {
        header = new Masat1_TCTMPacketHeader(data);
        datafield = createDatafield(header, Arrays.copyOfRange(data, Masat1_TCTMPacketHeader.LENGTH, data.length));
        this.online = online;
    }

    public Masat1_GeneralTCTMPacket(Masat1_TCTMPacketHeader header, Masat1_PacketDataField datafield)
    {
        this.header = header;
        this.datafield = datafield;
        this.online = OnlineType.NO;
    }

    /** @return the data field class of the packet's kind, reading the bytes */
    private static Masat1_PacketDataField createDatafield(Masat1_TCTMPacketHeader header, byte[] data)
    {
        if (header.getServiceSubType() == Masat1_ServiceSubType.PERFORM_FUNCTION)
        {
            if (header.getApid() == Masat1_ApplicationProcessID.OBC)
            {
                return new Masat1_PacketDF_OBC_PerFunc(data);
            }
            if (header.getApid() == Masat1_ApplicationProcessID.ADCS)
            {
                return new Masat1_PacketDF_ADCS_PerFunc(data);
            }
        }
        if (header.getServiceSubType() == Masat1_ServiceSubType.HOUSEKEEPING_REPORT)
        {
            return new Masat1_PacketDF_Housekeeping(data);
        }
        if (header.getApid() == Masat1_ApplicationProcessID.FILE)
        {
            return new Masat1_PacketDF_File(data);
        }
        return new Masat1_PacketDataField(data);
    }

    public Masat1_TCTMPacketHeader getHeader()
    {
        return header;
    }

    public Masat1_PacketDataField getDatafield()
    {
        return datafield;
    }

    /** @return the bytes of the packet: header, then data field */
    public byte[] getData()
    {
        byte[] h = header.getData();
        byte[] d = datafield.getData();
        byte[] data = Arrays.copyOf(h, h.length + d.length);
        System.arraycopy(d, 0, data, h.length, d.length);
        return data;
    }

    public Timestamp getReceivedTime()
    {
        return receivedTime;
    }

    public void setReceivedTime(Timestamp receivedTime)
    {
        this.receivedTime = receivedTime;
    }

    public boolean isHAMOnline()
    {
        return online == OnlineType.YES;
    }
}
