/*
 * Operations shared by the radio controllers: opening over Ethernet or a serial port, setting
 * RX/TX frequencies in MHz, mode and PTT, and reading back state, with decoded replies reported to
 * the registered view.
 */
package ValriNex.Radio;

import Networking.NioClient;

import mhk.systemresources.Resource;

public interface TrackingRadioControllerInterface {
    public void registerTrackingRadioViewInterface(TrackingRadioViewInterface view);
    public boolean openEthernet(String address, int port, NioClient nioClient);
    public boolean openSerial(Resource port, int baudrate, int databits, int parity, int stopBits);
    public void close();
    public void setTxFrequency(int radioNumber, double freq);
    public void setRxFrequency(int radioNumber, double freq);
    public void synchronizeTxFreq(int radioNumber);
    public void setMode(int radioNumber, int mode);
    public void setPtt(int radioNumber, boolean ptt);
    public double getFrequency(int radioNumber);
    public int getMode(int radioNumber);
    public boolean getPtt(int radioNumber);
    public int getSMeter(int radioNumber);
}
