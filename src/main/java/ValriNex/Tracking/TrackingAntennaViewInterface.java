/*
 * Callbacks through which a rotator driver reports position, mode and connection state.
 */
package ValriNex.Tracking;

public interface TrackingAntennaViewInterface
{
    void setCurrentAzimuth(double azimuth);

    void setCurrentElevation(double elevation);

    void setCurrentMode(int mode);

    void setConnected(boolean connected);
}
