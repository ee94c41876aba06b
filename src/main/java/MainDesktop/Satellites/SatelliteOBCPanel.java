package MainDesktop.Satellites;

/**
 * Telemetry page of the on-board computer: time and beacon (0x100-0x110),
 * OBC status, counters and measurements (0x130-0x16B).
 */
public class SatelliteOBCPanel extends SatelliteTelemetryPanel {

    /** Creates new form SatelliteOBCPanel */
    public SatelliteOBCPanel() {
        // Up to 17 + 60 = 77 rows, which fill at most three columns of 28.
        super("On-board computer",
            new int[] {0x100, 0x110},     // Time, beacon
            new int[] {0x130, 0x16B});
    }

    @Override
    public String getLoadingComponentsName() {
        return "OBC telemetry panel created.";
    }
}
