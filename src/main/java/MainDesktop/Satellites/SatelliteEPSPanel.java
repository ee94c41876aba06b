package MainDesktop.Satellites;

/**
 * Telemetry page of the electrical power system: housekeeping boards HK1
 * (0x20-0x2C), HK2 (0x40-0x55) and HK3 with the solar arrays (0x60-0x79).
 */
public class SatelliteEPSPanel extends SatelliteTelemetryPanel {

    /** Creates new form SatelliteEPSPanel */
    public SatelliteEPSPanel() {
        // Ranges are inclusive: up to 13 + 22 + 26 = 61 rows, spread over three columns of 28.
        super("Electrical power system",
            new int[] {0x20, 0x2C},       // HK1
            new int[] {0x40, 0x55},       // HK2
            new int[] {0x60, 0x79});
    }

    @Override
    public String getLoadingComponentsName() {
        return "EPS telemetry panel created.";
    }
}
