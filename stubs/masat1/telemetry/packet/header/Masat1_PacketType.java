/*
 * Stand-in for the maker's masat1 packet codec library, which cannot be had:
 * the packet type of the Masat-1 packet header.
 */
package masat1.telemetry.packet.header;

/**
 * Packet type (one bit of the header, as in the ESA packet standard).
 */
public enum Masat1_PacketType
{
    TM(0), TC(1);

    private final int number;

    Masat1_PacketType(int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    public static Masat1_PacketType getPacketType(int number)
    {
        return number == 1 ? TC : TM;
    }
}
