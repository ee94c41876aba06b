/*
 * Process-wide store of the latest value for each named channel. Every access is a static
 * synchronized method, so all callers lock on the DataChannel class. Each setter replaces whatever
 * the name held with a new holder carrying one value of one type. A name never set reads as 0.0 or
 * null, and reading with the wrong type returns the holder's unset field. For example, after
 * setDataChannel(RSSI, -70.0), getDoubleDataChannel(RSSI) returns -70.0 while
 * getStringDataChannel(RSSI) returns null.
 */
package DataChannel;

import MainDesktop.DigitalCompass.Vector;

import java.util.HashMap;

public class DataChannel {

    /**
     * Shared key names; any string works as a key, and each setter overload accepts the same keys.
     */
    public static final String    Accelerometer     = "ACCEL";
    public static final String    Magnetometer      = "MAGNET";
    public static final String    Temperature       = "TEMP";
    public static final String    RSSI              = "RSSI";
    public static final String    Frequency         = "FREQ";
    public static final String    Azimuth           = "AZ";
    public static final String    Elevation         = "EL";
    public static final String    Version           = "VERSION";


    private static HashMap<String, DataChannelValue> mDataChannels = new HashMap<>();

    public static synchronized void setDataChannel(String name, double value) {
        mDataChannels.remove(name);
        mDataChannels.put(name, new DataChannelValue(value));
    }

    /**
     * The array is stored by reference, so changes the caller makes to it later show up in what
     * readers get.
     */
    public static synchronized void setDataChannel(String name, byte[] value) {
        mDataChannels.remove(name);
        mDataChannels.put(name, new DataChannelValue(value));
    }

    public static synchronized void setDataChannel(String name, String value) {
        mDataChannels.remove(name);
        mDataChannels.put(name, new DataChannelValue(value));
    }

    public static synchronized void setDataChannel(String name, Vector value) {
        mDataChannels.remove(name);
        mDataChannels.put(name, new DataChannelValue(value));
    }

    /**
     * A missing channel returns 0.0, which cannot be told apart from a stored zero.
     */
    public static synchronized double getDoubleDataChannel(String name) {
        DataChannelValue value = mDataChannels.get(name);
        if (value == null)
            return 0.0;
        return value.getDoubleValue();
    }

    public static synchronized byte[] getByteArrayDataChannel(String name) {
        DataChannelValue value = mDataChannels.get(name);
        if (value == null)
            return null;
        return value.getByteArrayValue();
    }

    public static synchronized Vector getVectorDataChannel(String name) {
        DataChannelValue value = mDataChannels.get(name);
        if (value == null)
            return null;
        return value.getVectorValue();
    }

    public static synchronized String getStringDataChannel(String name) {
        DataChannelValue value = mDataChannels.get(name);
        if (value == null)
            return null;
        return value.getStringValue();
    }
}
