/*
 * Holds one channel value. Each constructor fills one field and leaves the others at their
 * defaults, 0.0 or null, which is what a getter of a different type returns. The class is
 * package-private, so only code in this package can build one.
 */
package DataChannel;

import MainDesktop.DigitalCompass.Vector;

class DataChannelValue {
    private double    mDoubleValue;
    private byte[]    mByteArray;
    private Vector    mVector;
    private String    mString;

    public DataChannelValue(double value) {
        mDoubleValue = value;
    }

    public DataChannelValue(byte[] value) {
        mByteArray = value;
    }

    public DataChannelValue(Vector value) {
        mVector = value;
    }

    public DataChannelValue(String value) {
        mString = value;
    }

    public double getDoubleValue() { return mDoubleValue; }

    byte[] getByteArrayValue() { return mByteArray; }

    Vector getVectorValue() { return mVector; }

    String getStringValue() { return mString; }
}
