package ValriNex;

/**
 * A foldi allomas (QTH) helye.
 */
public class OrbitObserver
{
    public final String name;
    // Szelesseg (fok, eszak pozitiv)
    public final double lat;
    // Hosszusag (fok, KELET pozitiv)
    public final double lon;
    // Magassag (m)
    public final double alt;

    /**
     * The values are stored as given, without any range check.
     */
    public OrbitObserver(String name, double lat, double lon, double alt)
    {
        this.name = name;
        this.lat = lat;
        this.lon = lon;
        this.alt = alt;
    }
}
