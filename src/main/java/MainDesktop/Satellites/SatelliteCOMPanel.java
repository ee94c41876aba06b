package MainDesktop.Satellites;

/**
 * Telemetry page of the communication subsystem (0x120-0x123).
 */
public class SatelliteCOMPanel extends SatelliteTelemetryPanel {

    /** Creates new form SatelliteCOMPanel */
    public SatelliteCOMPanel() {
        // One inclusive range: ids 0x120 to 0x123, four rows at most.
        super("Communication",
            new int[] {0x120, 0x123});
    }

    @Override
    public String getLoadingComponentsName() {
        return "COM telemetry panel created.";
    }
}
