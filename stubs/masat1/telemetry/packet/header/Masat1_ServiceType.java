/*
 * Stand-in for the maker's masat1 packet codec library, which cannot be had:
 * the service types of the Masat-1 packets.
 */
package masat1.telemetry.packet.header;

/**
 * Service type, numbered as the services of the ESA packet utilisation standard.
 */
public enum Masat1_ServiceType
{
    TELECOMMAND_VERIFICATION_SERVICE(1), HOUSEKEEPING_SERVICE(3), FUNCTION_MANAGEMENT_SERVICE(8),
    LARGE_DATA_TRANSFER_SERVICE(13), ERROR(-1);

    private final int number;

    Masat1_ServiceType(int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    /** @return the service type of the number, or ERROR */
    public static Masat1_ServiceType getServiceType(int number)
    {
        for (Masat1_ServiceType type : values())
        {
            if (type.number == number)
            {
                return type;
            }
        }
        return ERROR;
    }
}
