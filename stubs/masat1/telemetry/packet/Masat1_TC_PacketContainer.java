/*
 * Stand-in for the maker's masat1 packet codec library, which cannot be had:
 * one telecommand of a command list.
 */
package masat1.telemetry.packet;

import masat1.telemetry.packet.datafield.ADCS.Masat1_PacketDF_ADCS_PerFunc;
import masat1.telemetry.packet.datafield.OBC.Masat1_PacketDF_OBC_PerFunc;
import masat1.telemetry.packet.header.Masat1_Acknowledgement;

/**
 * One telecommand of a command list: the packets it is sent in (the ADCS
 * matrix write takes two). Its subsystem, service, command, flags and delay
 * are those of its packets; the setters change every packet.
 */
public class Masat1_TC_PacketContainer
{
    private final Masat1_GeneralTCTMPacket[] packetArray;

    public Masat1_TC_PacketContainer(Masat1_GeneralTCTMPacket[] packetArray)
    {
        this.packetArray = packetArray;
    }

    public Masat1_GeneralTCTMPacket[] getPacketArray()
    {
        return packetArray;
    }

    /** @return the APID */
    public Object getSubsystem()
    {
        return packetArray[0].getHeader().getApid();
    }

    /** @return the service type */
    public Object getService()
    {
        return packetArray[0].getHeader().getServiceType();
    }

    /** @return the function performed, or else the service subtype */
    public Object getCommand()
    {
        Object datafield = packetArray[0].getDatafield();
        if (datafield instanceof Masat1_PacketDF_OBC_PerFunc)
        {
            return ((Masat1_PacketDF_OBC_PerFunc) datafield).getFunctions();
        }
        if (datafield instanceof Masat1_PacketDF_ADCS_PerFunc)
        {
            return ((Masat1_PacketDF_ADCS_PerFunc) datafield).getFunctions();
        }
        return packetArray[0].getHeader().getServiceSubType();
    }

    public boolean isAcceptanceAck()
    {
        return packetArray[0].getHeader().getAcceptanceAcknowledge() == Masat1_Acknowledgement.ACK_ACCEPTANCE_FLAG;
    }

    public void setAcceptanceAck(boolean ack)
    {
        for (Masat1_GeneralTCTMPacket packet : packetArray)
        {
            packet.getHeader().setAcceptanceAcknowledge(ack ? Masat1_Acknowledgement.ACK_ACCEPTANCE_FLAG : Masat1_Acknowledgement.NO_ACK);
        }
    }

    public boolean isExecutionAck()
    {
        return packetArray[0].getHeader().getExecutionAcknowledge() == Masat1_Acknowledgement.ACK_EXECUTION_FLAG;
    }

    public void setExecutionAck(boolean ack)
    {
        for (Masat1_GeneralTCTMPacket packet : packetArray)
        {
            packet.getHeader().setExecutionAcknowledge(ack ? Masat1_Acknowledgement.ACK_EXECUTION_FLAG : Masat1_Acknowledgement.NO_ACK);
        }
    }

    /** @return the execution delay in seconds */
    public long getDelayTime()
    {
        return packetArray[0].getDatafield().getExecutionDelayTime();
    }

    public void setDelayTime(long delayTime)
    {
        for (Masat1_GeneralTCTMPacket packet : packetArray)
        {
            packet.getDatafield().setExecutionDelayTime(delayTime);
        }
    }

    /** @return the bytes of all the packets */
    public int getSize()
    {
        int size = 0;
        for (Masat1_GeneralTCTMPacket packet : packetArray)
        {
            size += packet.getData().length;
        }
        return size;
    }
}
