/*
 * Stand-in for the maker's masat1 packet codec library, which cannot be had:
 * the operation modes of Masat-1 (low and high power).
 */
package masat1.telemetry.packet.datafield.OBC;

/**
 * The operation modes of Masat-1 (low and high power).
 */
public enum OBCNewOpMode
{
    LOW_POWER(0), HIGH_POWER(1), ERROR(-1);

    private final int number;

    OBCNewOpMode(int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    /** @return the constant of the number, or ERROR */
    public static OBCNewOpMode getNewOpMode(int number)
    {
        for (OBCNewOpMode value : values())
        {
            if (value.number == number)
            {
                return value;
            }
        }
        return ERROR;
    }
}
