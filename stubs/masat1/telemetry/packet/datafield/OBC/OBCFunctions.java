/*
 * Stand-in for the maker's masat1 packet codec library, which cannot be had:
 * the functions of the Masat-1 OBC that a telecommand performs.
 */
package masat1.telemetry.packet.datafield.OBC;

/**
 * The functions of the Masat-1 OBC that a telecommand performs.
 */
public enum OBCFunctions
{
    RESET_OBC(1), CHANGE_OBC(2), CHANGE_COM(3), CLEAR_STATUS_FILE(4), CLEAR_DELAYED_CMDS(5), ANTENNA_OPEN(6),
    CHANGE_PWD(7), BATTERY_HEATING(8), CHANGE_OPERATION_MODE(9), DISABLE_SUBSYSTEM(10), ERROR(-1);

    private final int number;

    OBCFunctions(int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    /** @return the constant of the number, or ERROR */
    public static OBCFunctions getFunction(int number)
    {
        for (OBCFunctions value : values())
        {
            if (value.number == number)
            {
                return value;
            }
        }
        return ERROR;
    }
}
