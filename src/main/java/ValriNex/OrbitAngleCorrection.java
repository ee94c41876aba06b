package ValriNex;

/**
 * Azimut vegallas kezelese 0..180 fokos elevacioju rotatorhoz: ha az athaladas
 * atmegy a vegallason, a teljes athaladast "atforditva" koveti (az+180, 180-el).
 */
public class OrbitAngleCorrection
{
    /**
     * Az athaladas mintai (fok) alapjan: atmegy-e a vegallason (lowAz, ami
     * teljes kort jaro rotatornal egybeesik highAz-zal). Atmegy, ha ket egymast
     * koveto minta kozott a vegallashoz merten 180 foknal nagyobb az ugras.
     */
    public static OrbitAngleCorrectionParameters isConversionNeeded(double[] az, double[] el, double lowAz, double highAz)
    {
        // With fewer than two samples the loop does not run, so no flip is needed.
        for (int i = 1; i < az.length; i++)
        {
            // Measured from lowAz and normalised to [0, 360). Java's % keeps the sign, hence +360
            // and % again. Example: 350 then 10 jumps 340, so the pass crosses.
            double a0 = ((az[i - 1] - lowAz) % 360 + 360) % 360;
            double a1 = ((az[i] - lowAz) % 360 + 360) % 360;
            if (Math.abs(a1 - a0) > 180)
                return new OrbitAngleCorrectionParameters(true);
        }
        return new OrbitAngleCorrectionParameters(false);
    }

    /** {az, el} a rotatornak: flip eseten {(az+180) mod 360, 180-el}, kulonben valtozatlan. */
    public static double[] convert(double az, double el, OrbitAngleCorrectionParameters oacp)
    {
        if (oacp.isCorrectionNeeded())
            return new double[] { (az + 180) % 360, 180 - el };
        return new double[] { az, el };
    }
}
