/*
 * Tests Predictor's SGP4 and SDP4 propagation against the Spacetrack Report #3 vectors, its pass
 * search for orbits that never rise or never set as seen from a fixed observer, and
 * OrbitAngleCorrection's flipping of passes whose azimuth crosses north.
 */
package ValriNex.Prediction;

import ValriNex.OrbitAngleCorrection;
import ValriNex.OrbitAngleCorrectionParameters;
import ValriNex.OrbitObserver;
import ValriNex.OrbitTwoLineElement;

import org.junit.Test;

import static org.junit.Assert.*;

public class PredictorTest
{
    /**
     * Latitude and longitude in degrees, north and east positive.
     */
    private static final OrbitObserver BUDAPEST = new OrbitObserver("Budapest", 47.4925, 19.0514, 100);

    /** Spacetrack Report #3 test cases: {tsince, x, y, z (km), xdot, ydot, zdot (km/s)}. */
    private static void checkReport3(String l1, String l2, double[][] expected)
    {
        OrbitTwoLineElement tle = new OrbitTwoLineElement("TEST", l1, l2, false, 0, 0);
        Predictor p = new Predictor(tle, BUDAPEST);
        for (double[] e : expected)
        {
            // Six values: position in km, then velocity in km/s.
            double[] sv = p.propagate(e[0]);
            for (int i = 0; i < 6; i++)
                // PREDICT's XKMPER (6378.137 vs 6378.135) and the report's single precision: tens of metres
                assertEquals("tsince " + e[0] + " [" + i + "]", e[i + 1], sv[i], i < 3 ? 0.03 : 3e-5);
        }
    }

    @Test
    public void sgp4MatchesSpacetrackReport3()
    {
        // 16.058 revolutions a day, a period near 90 minutes, is a near-earth orbit, so this case
        // takes the SGP4 path.
        checkReport3("1 88888U          80275.98708465  .00073094  13844-3  66816-4 0    8",
                "2 88888  72.8435 115.9689 0086731  52.6988 110.5714 16.05824518  105", new double[][] {
                    { 0, 2328.97048951, -5995.22076416, 1719.97067261, 2.91207230, -0.98341546, -7.09081703 },
                    { 360, 2456.10705566, -6071.93853760, 1222.89727783, 2.67938992, -0.44829041, -7.22879231 },
                    { 720, 2567.56195068, -6112.50384522, 713.96397400, 2.44024599, 0.09810869, -7.31995916 },
                    { 1440, 2742.55133057, -6079.67144775, -326.38095856, 1.94850229, 1.21106251, -7.35619372 } });
    }

    @Test
    public void sdp4MatchesSpacetrackReport3()
    {
        // 2.285 revolutions a day is a period of about 630 minutes, past the 225-minute limit, so
        // this case takes the deep-space SDP4 path.
        checkReport3("1 11801U          80230.29629788  .01431103  00000-0  14311-1 0    8",
                "2 11801  46.7916 230.4354 7318036  47.4722  10.4117  2.28537848    06", new double[][] {
                    { 0, 7473.37066650, 428.95261765, 5828.74786377, 5.10715413, 6.44468284, -0.18613096 },
                    { 360, -3305.22537232, 32410.86328125, -24697.17675781, -1.30113538, -1.15131518, -0.28333528 },
                    { 720, 14271.28759766, 24110.46411133, -4725.76837158, -0.32050445, 2.67984074, -2.08405289 },
                    { 1440, 9787.86975097, 33753.34667969, -15030.81176758, -1.09425966, 0.92358845, -1.52230928 } });
    }

    /**
     * The timeout guards against a pass search that never finds an end.
     */
    @Test(timeout = 10000)
    public void satelliteWithNoPassHasNoAosOrLos()
    {
        // Equatorial orbit: never above the horizon at 47.5 N
        OrbitTwoLineElement tle = new OrbitTwoLineElement("EQ",
                "1 99999U 26001A   26344.50000000  .00000100  00000-0  10000-4 0  9990",
                "2 99999   0.1000 145.2210 0010000 232.1000 120.5000 15.00000000 10000", false, 0, 0);
        // An inclination of 0.1° keeps the satellite near the equator, too far south to rise at
        // 47.5° N, so no AOS is found.
        assertNull(Predictor.FindAOS(tle, BUDAPEST, 17000));

        // Geostationary: always above the horizon under it
        OrbitTwoLineElement geo = new OrbitTwoLineElement("GEO",
                "1 99998U 26001B   26344.50000000  .00000000  00000-0  00000-0 0  9990",
                "2 99998   0.0500 100.0000 0001000  90.0000 180.0000  1.00270000 10000", false, 0, 0);
        // The observer at 0,0 serves only to get the sub-satellite point.
        SatellitePosition sub = Predictor.getSatellitePosition(geo, new OrbitObserver("", 0, 0, 0), 17000);
        OrbitObserver below = new OrbitObserver("", sub.lat, sub.lon, 0);
        // Above 80° shows the observer placed below the satellite sees it high in the sky.
        assertTrue(Predictor.getSatellitePosition(geo, below, 17000).dir_el > 80);
        // A satellite that never sets has no LOS and no preliminary pass values.
        assertNull(Predictor.FindLOS2(geo, below, 17000));
        assertNull(Predictor.getPreliminaryPassAZELValues(geo, below, 17000));
    }

    @Test
    public void passAcrossNorthIsFlippedOthersAreNot()
    {
        // Elevations rise to 10° at mid-pass and fall again.
        double[] el = { 1, 8, 10, 8, 1 };
        // Azimuths run from 300 through 0 to 60, so the pass crosses north in the 0 to 360 range.
        OrbitAngleCorrectionParameters north = OrbitAngleCorrection.isConversionNeeded(
                new double[] { 300, 330, 0, 30, 60 }, el, 0, 360);
        // A flipped point becomes 180° minus nothing but shifted: 330 − 180 = 150 azimuth and 180
        // − 8 = 172 elevation.
        assertArrayEquals(new double[] { 150, 172 }, OrbitAngleCorrection.convert(330, 8, north), 1e-9);
        // Azimuths 100 to 260 pass through south without crossing 0, so no correction is needed.
        OrbitAngleCorrectionParameters south = OrbitAngleCorrection.isConversionNeeded(
                new double[] { 100, 140, 180, 220, 260 }, el, 0, 360);
        assertFalse(south.isCorrectionNeeded());
        // Without correction, convert gives back the azimuth and elevation unchanged.
        assertArrayEquals(new double[] { 140, 8 }, OrbitAngleCorrection.convert(140, 8, south), 1e-9);
    }
}
