/*
 * Common contract for rotator drivers: a view is registered for feedback, a link is opened over
 * Ethernet or serial, then position, mode and park commands are sent.
 */
package ValriNex.Tracking;

import Networking.NioClient;

import mhk.systemresources.Resource;

public interface TrackingAntennaRotatorInterface
{
    void registerTrackingAntennaViewInterface(TrackingAntennaViewInterface view);

    boolean openEthernet(String address, int port, NioClient nioClient);

    boolean openSerial(Resource port, int baudrate, int databits, int parity, int stopBits);

    void close();

    void setAntennaPosition(double az, double el);

    void setMode(int mode);

    double getAntennaAz();

    double getAntennaEl();

    int getMode();

    void parkAntenna();
}
