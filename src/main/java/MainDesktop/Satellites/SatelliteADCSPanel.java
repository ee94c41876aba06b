package MainDesktop.Satellites;

/**
 * Telemetry page of the attitude determination and control subsystem: ADCS
 * board (0x80-0xA6), sun sensors (0xC0-0xCB), algorithm registers
 * (0x1F4-0x217) and the ADCS board temperature (0x3E7).
 */
public class SatelliteADCSPanel extends SatelliteTelemetryPanel {

    /** Creates new form SatelliteADCSPanel */
    public SatelliteADCSPanel() {
        // Each array is an inclusive {first, last} id range or a single {id}; ids with no entry in
        // the data container get no row.
        super("Attitude determination and control",
            new int[] {0x80, 0xA6},       // ADCS board
            new int[] {0xC0, 0xCB},       // Sun sensors
            new int[] {0x1F4, 0x217},     // Algorithm registers
            new int[] {0x3E7});
    }

    @Override
    public String getLoadingComponentsName() {
        return "ADCS telemetry panel created.";
    }
}
