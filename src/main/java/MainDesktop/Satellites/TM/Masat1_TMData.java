package MainDesktop.Satellites.TM;

/**
 * One kind of Masat-1 telemetry value: its id, name, format string and unit,
 * and the last value received with the time it was set.
 */
public class Masat1_TMData {
    private final int dataID;
    private final String dataName;
    private final String dataFormat;
    private final String dataUnit;
    private Object dataValue = null;
    /**
     * 0 means never set, until the first setDataValue.
     */
    private long dataTime = 0;

    public Masat1_TMData(int id, String name, String format)
    {
        this(id, name, format, "");
    }

    public Masat1_TMData(int id, String name, String format, String unit)
    {
        this(id, name, format, unit, Double.NaN, Double.NaN);
    }

    public Masat1_TMData(int id, String name, String format, double min, double max)
    {
        this(id, name, format, "", min, max);
    }

    public Masat1_TMData(int id, String name, String format, String unit, double min, double max)
    {
        dataID = id;
        dataName = name;
        dataFormat = format;
        dataUnit = unit;
    }

    public int getDataID()
    {
        return dataID;
    }

    public String getDataName()
    {
        return dataName;
    }

    /** @return the format string of the value, for String.format */
    public String getDataFormat()
    {
        return dataFormat;
    }

    /** @return the unit, "" if the value has none */
    public String getDataUnit()
    {
        return dataUnit;
    }

    /** Keeps the value with the time of setting it. */
    public synchronized void setDataValue(Object value)
    {
        dataValue = value;
        // This is the time of storing, not the packet's own time; the fade timeout in the
        // telemetry pages compares against it.
        dataTime = System.currentTimeMillis();
    }

    /** @return the last value set, or null */
    public synchronized Object getDataValue()
    {
        return dataValue;
    }

    /** @return when the last value was set (ms since 1970), 0 if never */
    public synchronized long getDataTime()
    {
        return dataTime;
    }

    @Override
    public String toString()
    {
        return dataName;
    }
}
