package ValriNex.Prediction;

/**
 * Fel- es lefele iranyu frekvenciak (MHz) Doppler-korrekcio nelkul es azzal.
 */
public class SatelliteRadio
{
    public double uplink;
    public double downlink;
    public double uplink_dopp;
    /**
     * In tracking, downlink_dopp = downlink * (1 - range_rate / 299792.458).
     */
    public double downlink_dopp;
}
