/*
 * Stand-in for the maker's masat1 packet codec library, which cannot be had:
 * the functions of the Masat-1 ADCS that a telecommand performs.
 */
package masat1.telemetry.packet.datafield.ADCS;

/**
 * The functions of the Masat-1 ADCS that a telecommand performs.
 */
public enum ADCSFunctions
{
    READ_ADCS_MATRIX_REGISTER(1), WRITE_ADCS_MATRIX_REGISTER_1(2), WRITE_ADCS_MATRIX_REGISTER_2(3),
    READ_ADCS_CONTROL_REGISTER(4), ERROR(-1);

    private final int number;

    ADCSFunctions(int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    /** @return the constant of the number, or ERROR */
    public static ADCSFunctions getFunction(int number)
    {
        for (ADCSFunctions value : values())
        {
            if (value.number == number)
            {
                return value;
            }
        }
        return ERROR;
    }
}
