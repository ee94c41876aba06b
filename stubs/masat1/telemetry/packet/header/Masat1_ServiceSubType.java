/*
 * Stand-in for the maker's masat1 packet codec library, which cannot be had:
 * the service subtypes of the Masat-1 packets.
 */
package masat1.telemetry.packet.header;

/**
 * Service subtype; each belongs to a service type, numbered as in the ESA
 * packet utilisation standard.
 */
public enum Masat1_ServiceSubType
{
    TELECOMMAND_ACCEPTANCE_REPORT_SUCCESS(Masat1_ServiceType.TELECOMMAND_VERIFICATION_SERVICE, 1),
    TELECOMMAND_ACCEPTANCE_REPORT_FAILURE(Masat1_ServiceType.TELECOMMAND_VERIFICATION_SERVICE, 2),
    TELECOMMAND_EXECUTION_COMPLETED_REPORT_SUCCESS(Masat1_ServiceType.TELECOMMAND_VERIFICATION_SERVICE, 7),
    TELECOMMAND_EXECUTION_COMPLETED_REPORT_FAILURE(Masat1_ServiceType.TELECOMMAND_VERIFICATION_SERVICE, 8),
    DELAYED_TELECOMMAND_RECEPTION_REPORT_FAILURE(Masat1_ServiceType.TELECOMMAND_VERIFICATION_SERVICE, 10),
    HOUSEKEEPING_REPORT(Masat1_ServiceType.HOUSEKEEPING_SERVICE, 25),
    PERFORM_FUNCTION(Masat1_ServiceType.FUNCTION_MANAGEMENT_SERVICE, 1),
    DOWNLINK_PART_REPORT(Masat1_ServiceType.LARGE_DATA_TRANSFER_SERVICE, 2),
    ERROR(Masat1_ServiceType.ERROR, -1);

    private final Masat1_ServiceType serviceType;
    private final int number;

    Masat1_ServiceSubType(Masat1_ServiceType serviceType, int number)
    {
        this.serviceType = serviceType;
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    /** @return the subtype of the number within the service type, or ERROR */
    public static Masat1_ServiceSubType getServiceSubType(Masat1_ServiceType serviceType, int number)
    {
        for (Masat1_ServiceSubType subType : values())
        {
            if (subType.serviceType == serviceType && subType.number == number)
            {
                return subType;
            }
        }
        return ERROR;
    }
}
