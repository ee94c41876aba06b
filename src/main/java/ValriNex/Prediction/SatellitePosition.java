package ValriNex.Prediction;

/**
 * A muhold helyzete egy idopontban, a megfigyelotol nezve (PREDICT Calc() kimenete).
 */
public class SatellitePosition
{
    // "SGP4" vagy "SDP4"
    public String orb_model;
    // Azimut, elevacio (fok)
    public double dir_az;
    /**
     * Degrees above the horizon; zero at rise and set, negative while the satellite is below the
     * horizon.
     */
    public double dir_el;
    // Korrigalt (rotatornak kuldott) azimut, elevacio (fok)
    public double dir_az_corr;
    public double dir_el_corr;
    // Tavolsag (km), tavolodasi sebesseg (km/s, pozitiv ha tavolodik)
    public double range;
    /**
     * Negative while approaching.
     */
    public double range_rate;
    // Sub-satellite pont: szelesseg (fok, eszak), hosszusag (fok, kelet, 0..360), magassag (km)
    public double lat;
    /**
     * Measured east over the full circle, so a western longitude comes out above 180, e.g. 19 W is
     * 341.
     */
    public double lon;
    public double alt;
    // Napfenyben van, a Nap legalabb 12 fokkal a horizont alatt, a muhold a horizont felett
    public boolean visible;
    // Keringesszam
    public long orbit;
}
