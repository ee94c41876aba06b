/*
 * Stand-in for the maker's masat1 packet codec library, which cannot be had:
 * the configuration of one data acquisition group of the Masat-1 OBC.
 */
package masat1.telemetry.packet.datafield.OBC;

/**
 * Configuration of a data acquisition group: its id, sampling rate id and
 * number of samples.
 */
public class OBCGroupConfig
{
    private int rpm;
    private final int groupId;
    private int samples;

    public OBCGroupConfig(int rpm, int groupId, int samples)
    {
        this.rpm = rpm;
        this.groupId = groupId;
        this.samples = samples;
    }

    public void setRpm(int rpm)
    {
        this.rpm = rpm;
    }

    public void setSamples(int samples)
    {
        this.samples = samples;
    }
}
