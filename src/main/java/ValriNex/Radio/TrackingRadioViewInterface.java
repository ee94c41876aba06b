/*
 * Receives decoded per-radio state and connection changes from a controller for display.
 */
package ValriNex.Radio;

public interface TrackingRadioViewInterface {
    public void setCurrentFrequency(int radioNumber, double freq);
    public void setCurrentMode(int radioNumber, int mode);
    public void setCurrentPTT(int radioNumber, boolean ptt);
    public void setSMeter(int radioNumber, int sMeter);
    public void setConnected(boolean connected);
}
