package MainDesktop.Satellites;

/**
 * Telemetry page of the thermal control: every temperature of the
 * satellite and the battery heater.
 */
public class SatelliteTCSPanel extends SatelliteTelemetryPanel {

    /** Creates new form SatelliteTCSPanel */
    public SatelliteTCSPanel() {
        // The temperatures are scattered, so most arrays hold one id; {0x6A, 0x6C} and {0x152,
        // 0x154} are inclusive ranges and also show the ids between their ends.
        super("Thermal control",
            new int[] {0x22}, new int[] {0x24}, new int[] {0x4B},                   // EPS1, battery, EPS2
            new int[] {0x65}, new int[] {0x67}, new int[] {0x6A, 0x6C},             // Solar arrays, EPS3
            new int[] {0x6F}, new int[] {0x73},
            new int[] {0x87}, new int[] {0x93}, new int[] {0x3E7},                  // ADCS
            new int[] {0x123},                                                      // COM
            new int[] {0x142}, new int[] {0x152, 0x154}, new int[] {0x157});
    }

    @Override
    public String getLoadingComponentsName() {
        return "TCS telemetry panel created.";
    }
}
