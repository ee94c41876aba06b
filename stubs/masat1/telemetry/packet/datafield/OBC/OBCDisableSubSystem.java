/*
 * Stand-in for the maker's masat1 packet codec library, which cannot be had:
 * the subsystems the OBC can disable.
 */
package masat1.telemetry.packet.datafield.OBC;

/**
 * The subsystems the OBC can disable.
 */
public enum OBCDisableSubSystem
{
    ADCS(1), OBC(2), ERROR(-1);

    private final int number;

    OBCDisableSubSystem(int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    /** @return the constant of the number, or ERROR */
    public static OBCDisableSubSystem getDisableSubSystem(int number)
    {
        for (OBCDisableSubSystem value : values())
        {
            if (value.number == number)
            {
                return value;
            }
        }
        return ERROR;
    }
}
