/*
 * Stand-in for the maker's masat1 packet codec library, which cannot be had:
 * the application process ids of Masat-1.
 */
package masat1.telemetry.packet.header;

/**
 * Application process id: the subsystem a packet comes from or goes to.
 */
public enum Masat1_ApplicationProcessID
{
    ADCS(1), BEACON(2), COM(3), EPS(4), FILE(5), IMG(6), OBC(7), ERROR(-1);

    private final int number;

    Masat1_ApplicationProcessID(int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    /** @return the APID of the number, or ERROR */
    public static Masat1_ApplicationProcessID getApid(int number)
    {
        for (Masat1_ApplicationProcessID apid : values())
        {
            if (apid.number == number)
            {
                return apid;
            }
        }
        return ERROR;
    }
}
