/*
 * Stand-in for the maker's masat1 packet codec library, which cannot be had:
 * start or stop, a parameter of the OBC functions.
 */
package masat1.telemetry.packet.datafield.OBC;

/**
 * Start or stop, a parameter of the OBC functions.
 */
public enum OBCStartStop
{
    START(1), STOP(0), ERROR(-1);

    private final int number;

    OBCStartStop(int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    /** @return the constant of the number, or ERROR */
    public static OBCStartStop getStartStop(int number)
    {
        for (OBCStartStop value : values())
        {
            if (value.number == number)
            {
                return value;
            }
        }
        return ERROR;
    }
}
