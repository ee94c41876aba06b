/*
 * Holds one tracked satellite: its id, its TLE (which also supplies the name), mutable uplink and
 * downlink frequencies and a tracking switch.
 */
package ValriNex;

import ValriNex.Repository.TLEDatabaseEntry;

import java.sql.Timestamp;

/**
 * Egy kovetett muhold: TLE-je es a frekvenciai (MHz).
 */
public class OrbitTrackedObject
{
    private final int satelliteId;
    private final OrbitTwoLineElement tle;
    /**
     * The constructor sets none of the frequencies or the tracking switch, so they read 0.0 and
     * false until their setters are called.
     */
    private double downlink;
    private double uplink;
    private boolean trackingEnabled;

    /** A TLE forrasa (database) es ideje (updated) csak jelzes; nincs tarolva. */
    public OrbitTrackedObject(int satelliteId, TLEDatabaseEntry database, OrbitTwoLineElement tle, Timestamp updated)
    {
        this.satelliteId = satelliteId;
        this.tle = tle;
    }

    public int getSatelliteId()
    {
        return satelliteId;
    }

    public String getName()
    {
        return tle.name;
    }

    public OrbitTwoLineElement getTle()
    {
        return tle;
    }

    public double getDownlink()
    {
        return downlink;
    }

    public void setDownlink(double downlink)
    {
        this.downlink = downlink;
    }

    public double getUplink()
    {
        return uplink;
    }

    public void setUplink(double uplink)
    {
        this.uplink = uplink;
    }

    public boolean isTrackingEnabled()
    {
        return trackingEnabled;
    }

    public void setTrackingEnabled(boolean trackingEnabled)
    {
        this.trackingEnabled = trackingEnabled;
    }
}
