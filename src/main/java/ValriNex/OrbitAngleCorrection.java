package ValriNex;

/**
 * A regebbi valtozat; OrbitAngleCorrection2-t hivja.
 */
public class OrbitAngleCorrection
{
    public static OrbitAngleCorrectionParameters isConversionNeeded(double[] az, double[] el, double lowAz, double highAz)
    {
        return OrbitAngleCorrection2.isConversionNeeded(az, el, lowAz, highAz);
    }

    public static double[] convert(double az, double el, OrbitAngleCorrectionParameters oacp)
    {
        return OrbitAngleCorrection2.convert(az, el, oacp);
    }
}
