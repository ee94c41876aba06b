package MainDesktop.Satellites.TC.DataLog;

/**
 * A sample rate setting of a data acquisition group: the id the OBC knows it
 * by (the divider of the group's base clock) and the time between two
 * stored samples.
 */
public class DAQRpm {

    private final int rpmId;
    private final double tZipPont;

    /**
     * @param rpmId The id of the setting, the divider of the base clock
     * @param tZipPont The time between two stored samples [s]
     */
    public DAQRpm(int rpmId, double tZipPont) {
        this.rpmId = rpmId;
        this.tZipPont = tZipPont;
    }

    public int getRpmId() {
        return rpmId;
    }

    /** @return the time between two stored samples [s] */
    public double getTZipPont() {
        return tZipPont;
    }

    @Override
    public String toString() {
        // Shows the divider, for example "1/10".
        return "1/" + rpmId;
    }

    @Override
    public boolean equals(Object o) {
        // Both fields are compared, while hashCode uses only rpmId; equal objects still share a
        // hash code.
        return o instanceof DAQRpm && ((DAQRpm) o).rpmId == rpmId && ((DAQRpm) o).tZipPont == tZipPont;
    }

    @Override
    public int hashCode() {
        return rpmId;
    }
}
