/*
 * Stand-in for the maker's masat1 packet codec library, which cannot be had:
 * the sequence flag of the Masat-1 packet header.
 */
package masat1.telemetry.packet.header;

/**
 * Sequence flag (two bits of the header, as in the ESA packet standard).
 */
public enum Masat1_SequenceFlag
{
    STAND_ALONE(3), ERROR(-1);

    private final int number;

    Masat1_SequenceFlag(int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    /** @return the flag of the number, or ERROR */
    public static Masat1_SequenceFlag getSequenceFlag(int number)
    {
        return number == STAND_ALONE.number ? STAND_ALONE : ERROR;
    }
}
