/*
 * Stand-in for the maker's masat1 packet codec library, which cannot be had:
 * the header of the Masat-1 packets.
 */
package masat1.telemetry.packet.header;

/**
 * Packet header in the style of the ESA packet standard, 6 bytes:
 * <pre>
 * byte 0    type (bit 7) | sequence flag (bits 6-5) | acceptance ack (bit 4) | execution ack (bit 3)
 * byte 1    application process id
 * byte 2-3  sequence counter, big-endian
 * byte 4    service type
 * byte 5    service subtype
 * </pre>
 */
public class Masat1_TCTMPacketHeader
{
    /** Length of the header in bytes. */
    public static final int LENGTH = 6;

    private Masat1_PacketType packetType = Masat1_PacketType.TM;
    private Masat1_SequenceFlag sequenceFlag = Masat1_SequenceFlag.STAND_ALONE;
    private Masat1_Acknowledgement acceptanceAcknowledge = Masat1_Acknowledgement.NO_ACK;
    private Masat1_Acknowledgement executionAcknowledge = Masat1_Acknowledgement.NO_ACK;
    private Masat1_ApplicationProcessID apid = Masat1_ApplicationProcessID.ERROR;
    private int sequenceCounter;
    private Masat1_ServiceType serviceType = Masat1_ServiceType.ERROR;
    private Masat1_ServiceSubType serviceSubType = Masat1_ServiceSubType.ERROR;

    public Masat1_TCTMPacketHeader()
    {
    }

    /**
     * Reads the header from the first LENGTH bytes of a packet; unknown
     * numbers give the ERROR constants.
     */
    public Masat1_TCTMPacketHeader(byte[] data)
    {
        packetType = Masat1_PacketType.getPacketType((data[0] >> 7) & 1);
        sequenceFlag = Masat1_SequenceFlag.getSequenceFlag((data[0] >> 5) & 3);
        if ((data[0] & 0x10) != 0)
        {
            acceptanceAcknowledge = Masat1_Acknowledgement.ACK_ACCEPTANCE_FLAG;
        }
        if ((data[0] & 0x08) != 0)
        {
            executionAcknowledge = Masat1_Acknowledgement.ACK_EXECUTION_FLAG;
        }
        apid = Masat1_ApplicationProcessID.getApid(data[1] & 0xFF);
        sequenceCounter = ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
        serviceType = Masat1_ServiceType.getServiceType(data[4] & 0xFF);
        serviceSubType = Masat1_ServiceSubType.getServiceSubType(serviceType, data[5] & 0xFF);
    }

    /** @return the LENGTH bytes of the header */
    public byte[] getData()
    {
        int flags = packetType.getNumber() << 7 | (sequenceFlag.getNumber() & 3) << 5;
        if (acceptanceAcknowledge == Masat1_Acknowledgement.ACK_ACCEPTANCE_FLAG)
        {
            flags |= 0x10;
        }
        if (executionAcknowledge == Masat1_Acknowledgement.ACK_EXECUTION_FLAG)
        {
            flags |= 0x08;
        }
        return new byte[] { (byte) flags, (byte) apid.getNumber(), (byte) (sequenceCounter >> 8),
            (byte) sequenceCounter, (byte) serviceType.getNumber(), (byte) serviceSubType.getNumber() };
    }

    public void setPacketType(Masat1_PacketType packetType)
    {
        this.packetType = packetType;
    }

    public void setSequenceFlag(Masat1_SequenceFlag sequenceFlag)
    {
        this.sequenceFlag = sequenceFlag;
    }

    public void setSequenceCounter(int sequenceCounter)
    {
        this.sequenceCounter = sequenceCounter;
    }

    public Masat1_ApplicationProcessID getApid()
    {
        return apid;
    }

    public void setApid(Masat1_ApplicationProcessID apid)
    {
        this.apid = apid;
    }

    public Masat1_ServiceType getServiceType()
    {
        return serviceType;
    }

    public void setServiceType(Masat1_ServiceType serviceType)
    {
        this.serviceType = serviceType;
    }

    public Masat1_ServiceSubType getServiceSubType()
    {
        return serviceSubType;
    }

    public void setServiceSubType(Masat1_ServiceSubType serviceSubType)
    {
        this.serviceSubType = serviceSubType;
    }

    public Masat1_Acknowledgement getAcceptanceAcknowledge()
    {
        return acceptanceAcknowledge;
    }

    public void setAcceptanceAcknowledge(Masat1_Acknowledgement acceptanceAcknowledge)
    {
        this.acceptanceAcknowledge = acceptanceAcknowledge;
    }

    public Masat1_Acknowledgement getExecutionAcknowledge()
    {
        return executionAcknowledge;
    }

    public void setExecutionAcknowledge(Masat1_Acknowledgement executionAcknowledge)
    {
        this.executionAcknowledge = executionAcknowledge;
    }
}
