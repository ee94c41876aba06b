/*
 * Computes where a satellite is and how it looks from a ground station, working from its TLE.
 * Near-earth elements use SGP4; deep-space ones use SDP4 with lunar-solar and resonance terms. The
 * constructor converts the observer, finds the epoch's Julian date and runs init, which fills the
 * model coefficients once. calc then propagates to a daynum and turns the state into azimuth,
 * elevation, range, range rate, sub-satellite point and visibility. AOS and LOS searches call calc
 * repeatedly on one instance, moving the time until elevation crosses zero. The deep-space
 * integrator and periodic cache are fields that every propagate call advances, and each static
 * entry point builds its own instance.
 */
package ValriNex.Prediction;

import ValriNex.OrbitObserver;
import ValriNex.OrbitTwoLineElement;

import java.sql.Timestamp;

import static ValriNex.Prediction.Const.*;

/**
 * Palyaszamitas: KD2BD PREDICT-jenek portja (NORAD SGP4/SDP4, Spacetrack
 * Report #3), sziderikus ido, megfigyeloi iranyszogek, sub-satellite pont,
 * Nap/arnyek, AOS/LOS kereses, Doppler.
 *
 * "daynum": PREDICT napszama, napok 1979-12-31 00:00 UTC ota.
 *
 * PREDICT a modell allapotat C globalisokban tartja; itt egy Predictor
 * peldany egy TLE-hez es egy megfigyelohoz tartozik, es minden statikus
 * hivas sajat peldanyt hoz letre, igy a betolto, a Swing es a kovetesi
 * szal egyszerre hivhatja.
 */
public class Predictor
{
    // daynum 0 Julian datuma (1979-12-31 00:00 UTC)
    private static final double DAYNUM0_JD = 2444238.5;
    // Fenysebesseg km/s
    private static final double C_KMS = 299792.458;
    // Mintavetel lepese a pass soran (10 s, napban)
    private static final double PASS_STEP = 10.0 / SECDAY;

    /**
     * Only read in this class; every model constant derives from its elements.
     */
    private final OrbitTwoLineElement tle;
    /**
     * Observer in radians and kilometres. calculateObs overwrites its theta on every call, so it
     * is per-instance working state too.
     */
    private final GeodeticCoordinate obs;
    /**
     * Computed once; calc measures the time since epoch from it, and thetaG derives ds50 from it.
     */
    private final double jul_epoch;

    // SGP4/SDP4 kozos inicializalt ertekei (SDP4-nel deep_arg-ban is)
    private final DeepArg deep_arg = new DeepArg();
    /**
     * Filled by init for both models and read by propagate on every call.
     */
    private double x3thm1, c1, x1mth2, c4, xnodcf, t2cof, xlcof, aycof, x7thm1;
    // Csak SGP4
    private boolean simple;
    /**
     * The drag terms d2 to t5cof are set only when simple is false, and propagate reads them only
     * then.
     */
    private double c5, d2, d3, d4, delmo, eta, omgcof, sinmo, t3cof, t4cof, t5cof, xmcof;
    // Deep() statikusai
    private boolean resonance, synchronous;
    /**
     * Set by deepInit for SDP4, with two exceptions. xli, xni and atime are the resonance
     * integrator, which deepSec advances and keeps between calls. savtsn, pe, pinc, pl, sghs,
     * sghl, shs and sh1 form the periodic cache that deepPer refreshes.
     */
    private double thgr, xnq, xqncl, omegaq, zmol, zmos, savtsn, ee2, e3, xi2, xl2, xl3, xl4,
            xgh2, xgh3, xgh4, xh2, xh3, sse, ssi, ssg, xi3, se2, si2, sl2, sgh2, sh2, se3, si3,
            sl3, sgh3, sh3, sl4, sgh4, ssl, ssh, d3210, d3222, d4410, d4422, d5220, d5232,
            d5421, d5433, del1, del2, del3, fasx2, fasx4, fasx6, xlamo, xfact, xni, atime,
            stepp, stepn, step2, pl, sghs, xli, d2201, d2211, sghl, sh1, pinc, pe, shs;

    /**
     * jul_epoch must be set before init, because deepInit calls thetaG, which reads it.
     */
    Predictor(OrbitTwoLineElement tle, OrbitObserver qth)
    {
        this.tle = tle;
        // Degrees become radians and metres become kilometres; the zero theta is replaced by
        // calculateObs before it is used.
        obs = new GeodeticCoordinate(qth.lat * DEG2RAD, qth.lon * DEG2RAD, qth.alt / 1000.0, 0.0);
        jul_epoch = julianDateOfEpoch(tle.epoch);
        init();
    }

    /** A rendszerora szerinti daynum. */
    public static double getCurrentDaynum()
    {
        // Milliseconds divided by the milliseconds in a day give days since the Unix epoch.
        // Subtracting 3651 days moves the origin to daynum 0, so daynum 1.5 is noon of the day
        // after that origin.
        return System.currentTimeMillis() / 86400000.0 - 3651.0;
    }

    public static double Timestamp2Daynum(Timestamp t)
    {
        return t.getTime() / 86400000.0 - 3651.0;
    }

    private static Timestamp daynum2Timestamp(double daynum)
    {
        // Inverse of the conversion above, rounded to the nearest millisecond.
        return new Timestamp(Math.round((daynum + 3651.0) * 86400000.0));
    }

    public static SatellitePosition getSatellitePosition(OrbitTwoLineElement tle, OrbitObserver qth, double daynum)
    {
        // A fresh instance per call, so no integrator state carries over between calls.
        return new Predictor(tle, qth).calc(daynum);
    }

    /** Doppler: frekvenciak MHz-ben; a range rate pozitiv, ha a muhold tavolodik. */
    public static SatelliteRadio CalcDoppler(double uplink, double downlink, SatellitePosition pos)
    {
        SatelliteRadio r = new SatelliteRadio();
        r.uplink = uplink;
        r.downlink = downlink;
        // A positive range rate lowers the downlink and raises the uplink by the same fraction. At
        // 145 MHz and 7 km/s the fraction is about 2.335e-5, giving 144.99661 MHz down and
        // 145.00339 MHz up.
        r.uplink_dopp = uplink * (1.0 + pos.range_rate / C_KMS);
        r.downlink_dopp = downlink * (1.0 - pos.range_rate / C_KMS);
        return r;
    }

    /** A kovetkezo (vagy a most folyo) athaladas AOS-a; null, ha a muhold sosem kel fel (vagy lezuhant). */
    public static Timestamp FindAOS(OrbitTwoLineElement tle, OrbitObserver qth, double daynum)
    {
        double aos = new Predictor(tle, qth).findAOS(daynum);
        // findAOS and findLOS2 return 0.0 to mean no pass, and that sentinel becomes null here.
        return aos == 0.0 ? null : daynum2Timestamp(aos);
    }

    /** A daynum-kor lathato muhold LOS-a; null, ha nincs AOS. */
    public static Timestamp FindLOS2(OrbitTwoLineElement tle, OrbitObserver qth, double daynum)
    {
        double los = new Predictor(tle, qth).findLOS2(daynum);
        return los == 0.0 ? null : daynum2Timestamp(los);
    }

    /** Az athaladas azimut/elevacio mintai AOS-tol LOS-ig 10 s-onkent: {az[], el[]} fokban; null, ha nincs athaladas. */
    public static double[][] getPreliminaryPassAZELValues(OrbitTwoLineElement tle, OrbitObserver qth, double aos)
    {
        Predictor p = new Predictor(tle, qth);
        // The same instance serves the LOS search and every sample, so deep-space integrator state
        // carries from one time to the next.
        double los = p.findLOS2(aos);
        if (los == 0.0)
            return null;
        // One sample per 10 s step plus one for the end. A 95 s pass gives ceil(9.5) + 1 = 11
        // samples, so n is at least 1 when los is not before aos.
        int n = (int) Math.ceil((los - aos) / PASS_STEP) + 1;
        double[][] azel = new double[2][n];
        for (int i = 0; i < n; i++)
        {
            // The last step would pass LOS, so it is clamped: in the 95 s example, sample 10 falls
            // at 95 s, not 100 s.
            SatellitePosition s = p.calc(Math.min(aos + i * PASS_STEP, los));
            azel[0][i] = s.dir_az;
            azel[1][i] = s.dir_el;
        }
        return azel;
    }

    /** A legnagyobb elevacio es az azimut ott: {az, el}. */
    public static double[] FindMaxEl(double[][] azel)
    {
        // Needs at least one sample; with equal elevations the earliest sample wins, because the
        // comparison is strict.
        int m = 0;
        for (int i = 1; i < azel[1].length; i++)
            if (azel[1][i] > azel[1][m])
                m = i;
        return new double[] { azel[0][m], azel[1][m] };
    }

    // ------------------------------------------------------------------
    // PREDICT: Calc(), FindAOS(), FindLOS(), FindLOS2()

    private SatellitePosition calc(double daynum)
    {
        double jul_utc = daynum + DAYNUM0_JD;
        // daynum plus the Julian date of daynum 0 gives the Julian date; age is days since the TLE
        // epoch, negative before it.
        double age = jul_utc - jul_epoch;
        // propagate expects minutes, so age in days is scaled by XMNPDA. Its state vector holds
        // ECI position in km, then velocity in km/s.
        double[] sv = propagate(age * XMNPDA);
        double[] pos = { sv[0], sv[1], sv[2] };
        double[] vel = { sv[3], sv[4], sv[5] };

        SatellitePosition p = new SatellitePosition();
        // Only a label; propagate chooses the model itself from the same flag.
        p.orb_model = tle.isDeepSpace ? "SDP4" : "SGP4";
        double[] o = calculateObs(jul_utc, pos, vel);
        // calculateObs returns radians; the values stored here are degrees.
        p.dir_az = o[0] / DEG2RAD;
        p.dir_el = o[1] / DEG2RAD;
        p.range = o[2];
        p.range_rate = o[3];
        GeodeticCoordinate g = calculateLatLonAlt(jul_utc, pos);
        // Latitude is negative in the south; longitude comes out between 0 and 360 degrees, east
        // positive.
        p.lat = g.lat / DEG2RAD;
        p.lon = g.lon / DEG2RAD;
        p.alt = g.alt;

        double[] sun = calculateSolarPosition(jul_utc);
        // The observer routine is reused on the Sun's position with zero velocity, and only its
        // elevation is kept.
        double sun_ele = calculateObs(jul_utc, sun, new double[3])[1] / DEG2RAD;
        // Visible means three things: the satellite is sunlit, the Sun is 12 degrees or more below
        // the station's horizon, and elevation is at least 0 after rounding. For example, -0.4
        // rounds to -0.0, which still passes.
        p.visible = !satEclipsed(pos, sun) && sun_ele <= -12.0 && Math.rint(p.dir_el) >= 0.0;
        // Whole revolutions since epoch, from mean motion, the drag term and the starting mean
        // anomaly, added to the epoch revolution number.
        p.orbit = (long) Math.floor((tle.xno * XMNPDA / TWOPI + age * tle.bstar * AE) * age + tle.xmo / TWOPI) + tle.revnum;
        return p;
    }

    private boolean aosHappens()
    {
        // A zero mean motion is treated as no pass, and it would also divide by zero in the next
        // lines.
        if (tle.meanmo == 0.0)
            return false;
        // Inclinations of 90 degrees or more are folded: 98 becomes 82, the greatest latitude the
        // ground track reaches.
        double lin = tle.incl >= 90.0 ? 180.0 - tle.incl : tle.incl;
        // Semi-major axis in km estimated from mean motion; subtracting the earth radius from the
        // apoapsis distance gives apogee height.
        double sma = 331.25 * Math.exp(Math.log(XMNPDA / tle.meanmo) * TOTHRD);
        double apogee = sma * (1.0 + tle.eccn) - XKMPER;
        // The horizon half-angle seen from apogee plus the track's greatest latitude, both in
        // radians, must exceed the station's latitude; otherwise no pass is searched for.
        return Math.acos(XKMPER / (apogee + XKMPER)) + lin * DEG2RAD > Math.abs(obs.lat);
    }

    private boolean decayed(double daynum)
    {
        double satepoch = jul_epoch - DAYNUM0_JD;
        // Estimated life is the mean motion's distance below 16.666666 divided by 10 times the
        // drag. Mean motion 15.5 and drag 0.0001 give about 1166.7 days after epoch.
        return satepoch + ((16.666666 - tle.meanmo) / (10.0 * Math.abs(tle.drag))) < daynum;
    }

    private boolean geostationary()
    {
        // Mean motion within 0.0002 of 1.0027 counts as geostationary.
        return Math.abs(tle.meanmo - 1.0027) < 0.0002;
    }

    private boolean noPass(double daynum)
    {
        // The searches below stop only when elevation reaches the horizon, so any of these three
        // conditions skips them.
        return !aosHappens() || geostationary() || decayed(daynum);
    }

    private double findAOS(double daynum)
    {
        if (noPass(daynum))
            return 0.0;
        SatellitePosition s = calc(daynum);
        // Get the satellite in range
        while (s.dir_el < -1.0)
        {
            // Coarse step while more than 1 degree below the horizon. The bracket is negative
            // there, so daynum moves forward, farther for deeper elevations and higher altitudes.
            // At -10 degrees and 840 km the step is 0.00266 days, about 230 s.
            daynum -= 0.00035 * (s.dir_el * ((s.alt / 8400.0) + 0.46) - 2.0);
            s = calc(daynum);
        }
        // Find AOS
        while (Math.abs(s.dir_el) >= 0.03)
        {
            // Fine step toward zero elevation until within 0.03 degrees: positive elevation moves
            // back, negative moves forward. Called during a pass, this walks back to that pass's
            // AOS.
            daynum -= s.dir_el * Math.sqrt(s.alt) / 530000.0;
            s = calc(daynum);
        }
        return daynum;
    }

    private double findLOS(double daynum)
    {
        if (noPass(daynum))
            return 0.0;
        SatellitePosition s = calc(daynum);
        do
        {
            // The same correction with the opposite sign and a slightly different divisor: above
            // the horizon it moves forward. The do-while makes at least one step even if the start
            // is already near zero.
            daynum += s.dir_el * Math.sqrt(s.alt) / 502500.0;
            s = calc(daynum);
        }
        while (Math.abs(s.dir_el) >= 0.03);
        return daynum;
    }

    private double findLOS2(double daynum)
    {
        // Athaladas vegeig lepked, majd FindLOS finomit
        if (noPass(daynum))
            return 0.0;
        SatellitePosition s = calc(daynum);
        do
        {
            // Steps forward until elevation drops below zero. Near the horizon the cosine is close
            // to 1: at 900 km the step is 30 / 25000 = 0.0012 days, about 104 s.
            daynum += Math.cos((s.dir_el - 1.0) * DEG2RAD) * Math.sqrt(s.alt) / 25000.0;
            s = calc(daynum);
        }
        while (s.dir_el >= 0.0);
        // The first time found below the horizon overshoots; findLOS pulls it back to within 0.03
        // degrees.
        return findLOS(daynum);
    }

    // ------------------------------------------------------------------
    // SGP4 / SDP4

    private void init()
    {
        // Recover original mean motion (xnodp) and semimajor axis (aodp) from input elements.
        DeepArg d = deep_arg;
        double eo = tle.eo, bstar = tle.bstar;
        // Kepler's third law gives the first semi-major axis estimate from the element mean
        // motion.
        double a1 = Math.pow(XKE / tle.xno, TOTHRD);
        d.cosio = Math.cos(tle.xincl);
        d.theta2 = d.cosio * d.cosio;
        x3thm1 = 3 * d.theta2 - 1.0;
        d.eosq = eo * eo;
        d.betao2 = 1.0 - d.eosq;
        d.betao = Math.sqrt(d.betao2);
        // del and delo correct for the earth's oblateness; xnodp and aodp are the recovered values
        // every later formula uses.
        double del = 1.5 * CK2 * x3thm1 / (a1 * a1 * d.betao * d.betao2);
        double ao = a1 * (1.0 - del * (0.5 * TOTHRD + del * (1.0 + 134.0 / 81.0 * del)));
        double delo = 1.5 * CK2 * x3thm1 / (ao * ao * d.betao * d.betao2);
        d.xnodp = tle.xno / (1.0 + delo);
        d.aodp = ao / (1.0 - delo);

        // For perigees below 156 km, the values of s and qoms2t are altered.
        double s4 = S, qoms24 = QOMS2T;
        // Perigee height in km, from aodp in earth radii.
        double perigee = (d.aodp * (1 - eo) - AE) * XKMPER;
        if (perigee < 156.0)
        {
            // Between 98 and 156 km, s4 is perigee minus 78, so 120 km gives 42; at or below 98 km
            // it is fixed at 20. It then becomes earth radii plus AE.
            s4 = perigee <= 98.0 ? 20 : perigee - 78.0;
            qoms24 = Math.pow((120 - s4) * AE / XKMPER, 4);
            s4 = s4 / XKMPER + AE;
        }

        double pinvsq = 1 / (d.aodp * d.aodp * d.betao2 * d.betao2);
        // tsi is the inverse of aodp above the adjusted s4; eta, coef and coef1 below all build on
        // it.
        double tsi = 1 / (d.aodp - s4);
        eta = d.aodp * eo * tsi;
        double etasq = eta * eta;
        double eeta = eo * eta;
        // The absolute value keeps the 3.5 power below from taking a negative base.
        double psisq = Math.abs(1 - etasq);
        double coef = qoms24 * Math.pow(tsi, 4);
        double coef1 = coef / Math.pow(psisq, 3.5);
        double c2 = coef1 * d.xnodp * (d.aodp * (1 + 1.5 * etasq + eeta * (4 + etasq))
                + 0.75 * CK2 * tsi / psisq * x3thm1 * (8 + 3 * etasq * (8 + etasq)));
        // bstar scales every drag term; with bstar 0, c1, t2cof and xnodcf are 0 and drag drops
        // out.
        c1 = bstar * c2;
        d.sinio = Math.sin(tle.xincl);
        double a3ovk2 = -XJ3 / CK2 * AE * AE * AE;
        x1mth2 = 1 - d.theta2;
        c4 = 2 * d.xnodp * coef1 * d.aodp * d.betao2 * (eta * (2 + 0.5 * etasq) + eo * (0.5 + 2 * etasq)
                - 2 * CK2 * tsi / (d.aodp * psisq) * (-3 * x3thm1 * (1 - 2 * eeta + etasq * (1.5 - 0.5 * eeta))
                + 0.75 * x1mth2 * (2 * etasq - eeta * (1 + etasq)) * Math.cos(2 * tle.omegao)));
        double theta4 = d.theta2 * d.theta2;
        double temp1 = 3 * CK2 * pinvsq * d.xnodp;
        double temp2 = temp1 * CK2 * pinvsq;
        double temp3 = 1.25 * CK4 * pinvsq * pinvsq * d.xnodp;
        d.xmdot = d.xnodp + 0.5 * temp1 * d.betao * x3thm1 + 0.0625 * temp2 * d.betao * (13 - 78 * d.theta2 + 137 * theta4);
        double x1m5th = 1 - 5 * d.theta2;
        d.omgdot = -0.5 * temp1 * x1m5th + 0.0625 * temp2 * (7 - 114 * d.theta2 + 395 * theta4)
                + temp3 * (3 - 36 * d.theta2 + 49 * theta4);
        double xhdot1 = -temp1 * d.cosio;
        d.xnodot = xhdot1 + (0.5 * temp2 * (4 - 19 * d.theta2) + 2 * temp3 * (3 - 7 * d.theta2)) * d.cosio;
        xnodcf = 3.5 * d.betao2 * xhdot1 * c1;
        t2cof = 1.5 * c1;
        xlcof = 0.125 * a3ovk2 * d.sinio * (3 + 5 * d.cosio) / (1 + d.cosio);
        aycof = 0.25 * a3ovk2 * d.sinio;
        x7thm1 = 7 * d.theta2 - 1;

        // Deep-space elements branch off here. deepInit needs sing and cosg set first, and the
        // SGP4-only coefficients below stay unset.
        if (tle.isDeepSpace)
        {
            d.sing = Math.sin(tle.omegao);
            d.cosg = Math.cos(tle.omegao);
            deepInit();
            return;
        }

        // For perigee less than 220 km the "simple" SGP4 equations are used.
        simple = (d.aodp * (1 - eo) / AE) < (220 / XKMPER + AE);
        // simple, set just above, is true when perigee is below 220 km, compared in earth radii.
        // These terms are computed either way, but propagate reads them only when simple is false.
        double c3 = coef * tsi * a3ovk2 * d.xnodp * AE * d.sinio / eo;
        c5 = 2 * coef1 * d.aodp * d.betao2 * (1 + 2.75 * (etasq + eeta) + eeta * etasq);
        omgcof = bstar * c3 * Math.cos(tle.omegao);
        xmcof = -TOTHRD * coef * bstar * AE / eeta;
        delmo = Math.pow(1 + eta * Math.cos(tle.xmo), 3);
        sinmo = Math.sin(tle.xmo);
        // The higher-order drag terms exist only for the full model.
        if (!simple)
        {
            double c1sq = c1 * c1;
            d2 = 4 * d.aodp * tsi * c1sq;
            double temp = d2 * tsi * c1 / 3;
            d3 = (17 * d.aodp + s4) * temp;
            d4 = 0.5 * temp * d.aodp * tsi * (221 * d.aodp + 31 * s4) * c1;
            t3cof = d2 + 2 * c1sq;
            t4cof = 0.25 * (3 * d3 + c1 * (12 * d2 + 10 * c1sq));
            t5cof = 0.2 * (3 * d4 + 12 * c1 * d3 + 6 * d2 * d2 + 15 * c1sq * (2 * d2 + c1sq));
        }
    }

    /** SGP4 vagy SDP4 a TLE epochaja utan tsince perccel: {x, y, z, vx, vy, vz} km es km/s (ECI). */
    double[] propagate(double tsince)
    {
        DeepArg d = deep_arg;
        double bstar = tle.bstar;
        // Update for secular gravity and atmospheric drag.
        double xmdf = tle.xmo + d.xmdot * tsince;
        // Secular changes grow linearly in tsince (minutes); the node also gets a quadratic drag
        // term below.
        double omgadf = tle.omegao + d.omgdot * tsince;
        double xnoddf = tle.xnodeo + d.xnodot * tsince;
        double tsq = tsince * tsince;
        double xnode = xnoddf + xnodcf * tsq;
        double tempa = 1 - c1 * tsince;
        double tempe = bstar * c4 * tsince;
        double templ = t2cof * tsq;
        double a, e, omega, xl, xinc;

        if (tle.isDeepSpace)
        {
            // deep_arg carries the inputs of deepSec and deepPer and receives their results. d.xn
            // starts at the recovered mean motion, and deepSec replaces it only for resonant
            // orbits.
            d.omgadf = omgadf;
            d.xnode = xnode;
            d.xn = d.xnodp;
            // Update for deep-space secular effects
            d.xll = xmdf;
            d.t = tsince;
            // Order matters: secular effects come first, then the drag changes to a and em, then
            // periodic effects on the result.
            deepSec();
            xmdf = d.xll;
            // Semi-major axis from the mean motion deepSec produced, reduced by drag.
            a = Math.pow(XKE / d.xn, TOTHRD) * tempa * tempa;
            // em comes from deepSec; drag lowers it before deepPer adds periodics.
            d.em = d.em - tempe;
            // Update for deep-space periodic effects
            d.xll = xmdf + d.xnodp * templ;
            // deepPer may change xinc, em, omgadf, xnode and xll, so all of them are read back
            // afterwards.
            deepPer();
            xl = d.xll + d.omgadf + d.xnode;
            e = d.em;
            omega = d.omgadf;
            xnode = d.xnode;
            xinc = d.xinc;
        }
        else
        {
            omega = omgadf;
            double xmp = xmdf;
            // The full model adds perigee and mean anomaly drag corrections and cubic to quintic
            // terms in time; simple skips them.
            if (!simple)
            {
                double delomg = omgcof * tsince;
                double delm = xmcof * (Math.pow(1 + eta * Math.cos(xmdf), 3) - delmo);
                double temp = delomg + delm;
                xmp = xmdf + temp;
                omega = omgadf - temp;
                double tcube = tsq * tsince;
                double tfour = tsince * tcube;
                tempa = tempa - d2 * tsq - d3 * tcube - d4 * tfour;
                tempe = tempe + bstar * c5 * (Math.sin(xmp) - sinmo);
                templ = templ + t3cof * tcube + tfour * (t4cof + tsince * t5cof);
            }
            // SGP4 keeps inclination fixed at the element value.
            a = d.aodp * tempa * tempa;
            e = tle.eo - tempe;
            xl = xmp + omega + xnode + d.xnodp * templ;
            xinc = tle.xincl;
        }
        // beta is real only while e stays below 1; xn is the mean motion of the current semi-major
        // axis.
        double beta = Math.sqrt(1 - e * e);
        double xn = XKE / Math.pow(a, 1.5);

        // Long period periodics
        double axn = e * Math.cos(omega);
        // The long-period terms shift the mean longitude and the y part of the eccentricity
        // vector.
        double temp = 1 / (a * beta * beta);
        double xll = temp * xlcof * axn;
        double aynl = temp * aycof;
        double xlt = xl + xll;
        double ayn = e * Math.sin(omega) + aynl;

        // Solve Kepler's Equation
        double capu = fmod2p(xlt - xnode);
        // Newton iteration for the eccentric anomaly plus perigee argument, starting from capu and
        // ending when a step is within E6A. The loop runs at most 11 times, and sinepw, cosepw and
        // temp3 to temp6 below come from the last value tried.
        double temp2 = capu, temp3, temp4, temp5, temp6, sinepw, cosepw;
        int i = 0;
        do
        {
            sinepw = Math.sin(temp2);
            cosepw = Math.cos(temp2);
            temp3 = axn * sinepw;
            temp4 = ayn * cosepw;
            temp5 = axn * cosepw;
            temp6 = ayn * sinepw;
            double epw = (capu - temp4 + temp3 - temp2) / (1 - temp5 - temp6) + temp2;
            if (Math.abs(epw - temp2) <= E6A)
                break;
            temp2 = epw;
        }
        while (i++ < 10);

        // Short period preliminary quantities
        double ecose = temp5 + temp6;
        // e cos E and e sin E, built from the iteration's last products.
        double esine = temp3 - temp4;
        double elsq = axn * axn + ayn * ayn;
        temp = 1 - elsq;
        // A local pl, hiding the deep-space field of the same name, which reaches the result only
        // through d.xll.
        double pl = a * temp;
        double r = a * (1 - ecose);
        double temp1 = 1 / r;
        double rdot = XKE * Math.sqrt(a) * esine * temp1;
        double rfdot = XKE * Math.sqrt(pl) * temp1;
        temp2 = a * temp1;
        double betal = Math.sqrt(temp);
        temp3 = 1 / (1 + betal);
        double cosu = temp2 * (cosepw - axn + ayn * esine * temp3);
        double sinu = temp2 * (sinepw - ayn - axn * esine * temp3);
        // acTan keeps u between 0 and 2 pi.
        double u = acTan(sinu, cosu);
        double sin2u = 2 * sinu * cosu;
        double cos2u = 2 * cosu * cosu - 1;
        temp = 1 / pl;
        temp1 = CK2 * temp;
        temp2 = temp1 * temp;

        // Update for short periodics
        double rk = r * (1 - 1.5 * temp2 * betal * x3thm1) + 0.5 * temp1 * x1mth2 * cos2u;
        // Short-period corrections to radius, argument of latitude, node, inclination and both
        // velocity parts.
        double uk = u - 0.25 * temp2 * x7thm1 * sin2u;
        double xnodek = xnode + 1.5 * temp2 * d.cosio * sin2u;
        double xinck = xinc + 1.5 * temp2 * d.cosio * d.sinio * cos2u;
        double rdotk = rdot - xn * temp1 * x1mth2 * sin2u;
        double rfdotk = rfdot + xn * temp1 * (x1mth2 * cos2u + 1.5 * x3thm1);

        // Orientation vectors
        double sinuk = Math.sin(uk), cosuk = Math.cos(uk);
        // Unit vectors u (toward the satellite) and v (along track) in ECI, from node, inclination
        // and argument of latitude.
        double sinik = Math.sin(xinck), cosik = Math.cos(xinck);
        double sinnok = Math.sin(xnodek), cosnok = Math.cos(xnodek);
        double xmx = -sinnok * cosik;
        double xmy = cosnok * cosik;
        double ux = xmx * sinuk + cosnok * cosuk;
        double uy = xmy * sinuk + sinnok * cosuk;
        double uz = sinik * sinuk;
        double vx = xmx * cosuk - cosnok * sinuk;
        double vy = xmy * cosuk - sinnok * sinuk;
        double vz = sinik * cosuk;

        // Position and velocity, scaled to km and km/s (Convert_Sat_State)
        double vs = XKMPER * XMNPDA / SECDAY;
        // Radius in earth radii times XKMPER gives km; the factor vs turns earth radii per minute
        // into km/s.
        return new double[] { rk * ux * XKMPER, rk * uy * XKMPER, rk * uz * XKMPER,
            (rdotk * ux + rfdotk * vx) * vs, (rdotk * uy + rfdotk * vy) * vs, (rdotk * uz + rfdotk * vz) * vs };
    }

    // ------------------------------------------------------------------
    // Deep(): lunar and solar perturbations for SDP4

    private void deepInit()
    {
        DeepArg d = deep_arg;
        // thetaG comes first because it also sets d.ds50, which is read a few lines down.
        thgr = thetaG();
        double eq = tle.eo;
        xnq = d.xnodp;
        double aqnv = 1 / d.aodp;
        xqncl = tle.xincl;
        double xmao = tle.xmo;
        double xpidot = d.omgdot + d.xnodot;
        double sinq = Math.sin(tle.xnodeo);
        double cosq = Math.cos(tle.xnodeo);
        omegaq = tle.omegao;

        // Initialize lunar solar terms
        double day = d.ds50 + 18261.5; // Days since 1900 Jan 0.5
        // The lunar node here, and the angles c and gam below, advance linearly with day.
        double xnodce = 4.5236020 - 9.2422029E-4 * day;
        double stem = Math.sin(xnodce);
        double ctem = Math.cos(xnodce);
        double zcosil = 0.91375164 - 0.03568096 * ctem;
        double zsinil = Math.sqrt(1 - zcosil * zcosil);
        double zsinhl = 0.089683511 * stem / zsinil;
        double zcoshl = Math.sqrt(1 - zsinhl * zsinhl);
        double c = 4.7199672 + 0.22997150 * day;
        double gam = 5.8351514 + 0.0019443680 * day;
        zmol = fmod2p(c - gam);
        double zx = ZSINIS * stem / zsinil;
        double zy = zcoshl * ctem + ZCOSIS * zsinhl * stem;
        zx = acTan(zx, zy);
        zx = gam + zx - xnodce;
        double zcosgl = Math.cos(zx);
        double zsingl = Math.sin(zx);
        zmos = fmod2p(6.2565837 + 0.017201977 * day);

        // Do solar terms, then lunar terms
        savtsn = 1E20;
        // The loop starts with the solar constants; after one pass they are swapped for lunar
        // ones.
        double zcosg = ZCOSGS, zsing = ZSINGS, zcosi = ZCOSIS, zsini = ZSINIS;
        double zcosh = cosq, zsinh = sinq, cc = C1SS, zn = ZNS, ze = ZES;
        double xnoi = 1 / xnq;
        double se, si, sl, sgh, sh;
        // Two passes: lunar 0 computes the solar terms, and lunar 1 computes the lunar terms and
        // breaks.
        for (int lunar = 0; ; lunar++)
        {
            double a1 = zcosg * zcosh + zsing * zcosi * zsinh;
            double a3 = -zsing * zcosh + zcosg * zcosi * zsinh;
            double a7 = -zcosg * zsinh + zsing * zcosi * zcosh;
            double a8 = zsing * zsini;
            double a9 = zsing * zsinh + zcosg * zcosi * zcosh;
            double a10 = zcosg * zsini;
            double a2 = d.cosio * a7 + d.sinio * a8;
            double a4 = d.cosio * a9 + d.sinio * a10;
            double a5 = -d.sinio * a7 + d.cosio * a8;
            double a6 = -d.sinio * a9 + d.cosio * a10;
            double x1 = a1 * d.cosg + a2 * d.sing;
            double x2 = a3 * d.cosg + a4 * d.sing;
            double x3 = -a1 * d.sing + a2 * d.cosg;
            double x4 = -a3 * d.sing + a4 * d.cosg;
            double x5 = a5 * d.sing;
            double x6 = a6 * d.sing;
            double x7 = a5 * d.cosg;
            double x8 = a6 * d.cosg;
            double z31 = 12 * x1 * x1 - 3 * x3 * x3;
            double z32 = 24 * x1 * x2 - 6 * x3 * x4;
            double z33 = 12 * x2 * x2 - 3 * x4 * x4;
            double z1 = 3 * (a1 * a1 + a2 * a2) + z31 * d.eosq;
            double z2 = 6 * (a1 * a3 + a2 * a4) + z32 * d.eosq;
            double z3 = 3 * (a3 * a3 + a4 * a4) + z33 * d.eosq;
            double z11 = -6 * a1 * a5 + d.eosq * (-24 * x1 * x7 - 6 * x3 * x5);
            double z12 = -6 * (a1 * a6 + a3 * a5) + d.eosq * (-24 * (x2 * x7 + x1 * x8) - 6 * (x3 * x6 + x4 * x5));
            double z13 = -6 * a3 * a6 + d.eosq * (-24 * x2 * x8 - 6 * x4 * x6);
            double z21 = 6 * a2 * a5 + d.eosq * (24 * x1 * x5 - 6 * x3 * x7);
            double z22 = 6 * (a4 * a5 + a2 * a6) + d.eosq * (24 * (x2 * x5 + x1 * x6) - 6 * (x4 * x7 + x3 * x8));
            double z23 = 6 * a4 * a6 + d.eosq * (24 * x2 * x6 - 6 * x4 * x8);
            z1 = z1 + z1 + d.betao2 * z31;
            z2 = z2 + z2 + d.betao2 * z32;
            z3 = z3 + z3 + d.betao2 * z33;
            double s3 = cc * xnoi;
            double s2 = -0.5 * s3 / d.betao;
            double s4 = s3 * d.betao;
            double s1 = -15 * eq * s4;
            double s5 = x1 * x3 + x2 * x4;
            double s6 = x2 * x3 + x1 * x4;
            double s7 = x2 * x4 - x1 * x3;
            se = s1 * zn * s5;
            si = s2 * zn * (z11 + z13);
            sl = -zn * s3 * (z1 + z3 - 14 - 6 * d.eosq);
            sgh = s4 * zn * (z31 + z33 - 6);
            sh = -zn * s2 * (z21 + z23);
            // Below this inclination, the node rate term of the current pass is set to 0.
            if (xqncl < 5.2359877E-2)
                sh = 0;
            ee2 = 2 * s1 * s6;
            e3 = 2 * s1 * s7;
            xi2 = 2 * s2 * z12;
            xi3 = 2 * s2 * (z13 - z11);
            xl2 = -2 * s3 * z2;
            xl3 = -2 * s3 * (z3 - z1);
            xl4 = -2 * s3 * (-21 - 9 * d.eosq) * ze;
            xgh2 = 2 * s4 * z32;
            xgh3 = 2 * s4 * (z33 - z31);
            xgh4 = -18 * s4 * ze;
            xh2 = -2 * s2 * z22;
            xh3 = -2 * s2 * (z23 - z21);
            // After the lunar pass, ee2 to xh3 keep the lunar coefficients, while the solar ones
            // were copied into se2 to sh3. deepPer uses both sets.
            if (lunar == 1)
                break;

            // Solar terms kept, switch to lunar terms
            sse = se;
            // Solar secular rates; the node rate is divided by sin of inclination, and the perigee
            // rate is reduced by cos times it.
            ssi = si;
            ssl = sl;
            ssh = sh / d.sinio;
            ssg = sgh - d.cosio * ssh;
            se2 = ee2;
            si2 = xi2;
            sl2 = xl2;
            sgh2 = xgh2;
            sh2 = xh2;
            se3 = e3;
            si3 = xi3;
            sl3 = xl3;
            sgh3 = xgh3;
            sh3 = xh3;
            sl4 = xl4;
            sgh4 = xgh4;
            // Lunar orbit orientation relative to the satellite's node, for the second pass.
            zcosg = zcosgl;
            zsing = zsingl;
            zcosi = zcosil;
            zsini = zsinil;
            zcosh = zcoshl * cosq + zsinhl * sinq;
            zsinh = sinq * zcoshl - cosq * zsinhl;
            zn = ZNL;
            cc = C1L;
            ze = ZEL;
        }
        // The totals are solar plus lunar secular rates, and deepSec reads them on every call.
        sse = sse + se;
        ssi = ssi + si;
        ssl = ssl + sl;
        ssg = ssg + sgh - d.cosio / d.sinio * sh;
        ssh = ssh + sh / d.sinio;

        // Geopotential resonance initialization for 12 hour orbits
        resonance = false;
        // Neither resonance applies unless one of the mean motion bands below matches.
        synchronous = false;
        double bfact;
        // Mean motion outside the first band goes on to the 12 hour test; inside it, the
        // synchronous branch runs.
        if (!((xnq < 0.0052359877) && (xnq > 0.0034906585)))
        {
            // Outside the second band, or with eccentricity below 0.5, there is no resonance. The
            // method returns with the integrator fields unset, and deepSec never reads them in
            // that case.
            if ((xnq < 0.00826) || (xnq > 0.00924) || eq < 0.5)
                return;
            resonance = true;
            double eosq = d.eosq, eoc = eq * eosq;
            double g201 = -0.306 - (eq - 0.64) * 0.440;
            double g211, g310, g322, g410, g422, g520, g533, g521, g532;
            if (eq <= 0.65)
            {
                g211 = 3.616 - 13.247 * eq + 16.290 * eosq;
                g310 = -19.302 + 117.390 * eq - 228.419 * eosq + 156.591 * eoc;
                g322 = -18.9068 + 109.7927 * eq - 214.6334 * eosq + 146.5816 * eoc;
                g410 = -41.122 + 242.694 * eq - 471.094 * eosq + 313.953 * eoc;
                g422 = -146.407 + 841.880 * eq - 1629.014 * eosq + 1083.435 * eoc;
                g520 = -532.114 + 3017.977 * eq - 5740 * eosq + 3708.276 * eoc;
            }
            else
            {
                g211 = -72.099 + 331.819 * eq - 508.738 * eosq + 266.724 * eoc;
                g310 = -346.844 + 1582.851 * eq - 2415.925 * eosq + 1246.113 * eoc;
                g322 = -342.585 + 1554.908 * eq - 2366.899 * eosq + 1215.972 * eoc;
                g410 = -1052.797 + 4758.686 * eq - 7193.992 * eosq + 3651.957 * eoc;
                g422 = -3581.69 + 16178.11 * eq - 24462.77 * eosq + 12422.52 * eoc;
                if (eq <= 0.715)
                    g520 = 1464.74 - 4664.75 * eq + 3763.64 * eosq;
                else
                    g520 = -5149.66 + 29936.92 * eq - 54087.36 * eosq + 31324.56 * eoc;
            }
            if (eq < 0.7)
            {
                g533 = -919.2277 + 4988.61 * eq - 9064.77 * eosq + 5542.21 * eoc;
                g521 = -822.71072 + 4568.6173 * eq - 8491.4146 * eosq + 5337.524 * eoc;
                g532 = -853.666 + 4690.25 * eq - 8624.77 * eosq + 5341.4 * eoc;
            }
            else
            {
                g533 = -37995.78 + 161616.52 * eq - 229838.2 * eosq + 109377.94 * eoc;
                g521 = -51752.104 + 218913.95 * eq - 309468.16 * eosq + 146349.42 * eoc;
                g532 = -40023.88 + 170470.89 * eq - 242699.48 * eosq + 115605.82 * eoc;
            }
            double sini2 = d.sinio * d.sinio;
            double f220 = 0.75 * (1 + 2 * d.cosio + d.theta2);
            double f221 = 1.5 * sini2;
            double f321 = 1.875 * d.sinio * (1 - 2 * d.cosio - 3 * d.theta2);
            double f322 = -1.875 * d.sinio * (1 + 2 * d.cosio - 3 * d.theta2);
            double f441 = 35 * sini2 * f220;
            double f442 = 39.3750 * sini2 * sini2;
            double f522 = 9.84375 * d.sinio * (sini2 * (1 - 2 * d.cosio - 5 * d.theta2)
                    + 0.33333333 * (-2 + 4 * d.cosio + 6 * d.theta2));
            double f523 = d.sinio * (4.92187512 * sini2 * (-2 - 4 * d.cosio + 10 * d.theta2)
                    + 6.56250012 * (1 + 2 * d.cosio - 3 * d.theta2));
            double f542 = 29.53125 * d.sinio * (2 - 8 * d.cosio + d.theta2 * (-12 + 8 * d.cosio + 10 * d.theta2));
            double f543 = 29.53125 * d.sinio * (-2 - 8 * d.cosio + d.theta2 * (12 + 8 * d.cosio - 10 * d.theta2));
            double xno2 = xnq * xnq;
            double ainv2 = aqnv * aqnv;
            double temp1 = 3 * xno2 * ainv2;
            double temp = temp1 * ROOT22;
            d2201 = temp * f220 * g201;
            d2211 = temp * f221 * g211;
            temp1 = temp1 * aqnv;
            temp = temp1 * ROOT32;
            d3210 = temp * f321 * g310;
            d3222 = temp * f322 * g322;
            temp1 = temp1 * aqnv;
            temp = 2 * temp1 * ROOT44;
            d4410 = temp * f441 * g410;
            d4422 = temp * f442 * g422;
            temp1 = temp1 * aqnv;
            temp = temp1 * ROOT52;
            d5220 = temp * f522 * g520;
            d5232 = temp * f523 * g532;
            temp = 2 * temp1 * ROOT54;
            d5421 = temp * f542 * g521;
            d5433 = temp * f543 * g533;
            // Resonance angle and its rate for the 12 hour case, with the lunar-solar secular
            // rates added.
            xlamo = xmao + tle.xnodeo + tle.xnodeo - thgr - thgr;
            bfact = d.xmdot + d.xnodot + d.xnodot - THDT - THDT;
            bfact = bfact + ssl + ssh + ssh;
        }
        else
        {
            resonance = true;
            synchronous = true;
            // Synchronous resonance terms initialization
            double g200 = 1 + d.eosq * (-2.5 + 0.8125 * d.eosq);
            // These g and f terms and del1 to del3 set the strength of the three synchronous
            // harmonics.
            double g310 = 1 + 2 * d.eosq;
            double g300 = 1 + d.eosq * (-6 + 6.60937 * d.eosq);
            double f220 = 0.75 * (1 + d.cosio) * (1 + d.cosio);
            double f311 = 0.9375 * d.sinio * d.sinio * (1 + 3 * d.cosio) - 0.75 * (1 + d.cosio);
            double f330 = 1 + d.cosio;
            f330 = 1.875 * f330 * f330 * f330;
            del1 = 3 * xnq * xnq * aqnv * aqnv;
            del2 = 2 * del1 * f220 * g200 * Q22;
            del3 = 3 * del1 * f330 * g300 * Q33 * aqnv;
            del1 = del1 * f311 * g310 * Q31 * aqnv;
            fasx2 = 0.13130908;
            fasx4 = 2.8843198;
            fasx6 = 0.37448087;
            // The synchronous resonance angle and its rate use node, perigee and mean anomaly
            // together.
            xlamo = xmao + tle.xnodeo + tle.omegao - thgr;
            bfact = d.xmdot + xpidot - THDT;
            bfact = bfact + ssl + ssg + ssh;
        }
        // xfact is the resonance angle rate minus the mean motion; deepSec adds it to the
        // integrated mean motion.
        xfact = bfact - xnq;

        // Initialize integrator
        xli = xlamo;
        // atime 0 makes the first deepSec call restart from epoch. Steps are 720 minutes in either
        // direction, and step2 is 720 * 720 / 2 = 259200, the second-order factor of one step.
        xni = xnq;
        atime = 0;
        stepp = 720;
        stepn = -720;
        step2 = 259200;
    }

    private void deepSec()
    {
        DeepArg d = deep_arg;
        // Lunar-solar secular rates are applied linearly in t, always starting from the element
        // values.
        d.xll = d.xll + ssl * d.t;
        d.omgadf = d.omgadf + ssg * d.t;
        d.xnode = d.xnode + ssh * d.t;
        d.em = tle.eo + sse * d.t;
        d.xinc = tle.xincl + ssi * d.t;
        // A negative inclination is made positive by turning the node by pi and the perigee
        // argument by -pi.
        if (d.xinc < 0)
        {
            d.xinc = -d.xinc;
            d.xnode = d.xnode + PI;
            d.omgadf = d.omgadf - PI;
        }
        // Non-resonant orbits stop here, and d.xn keeps the value propagate set.
        if (!resonance)
            return;

        // ft is what remains of t after the last whole step; it is used after the loops.
        double delt = 0, ft = 0, xndot, xnddt, xldot;
        boolean doLoop, epochRestart = false;
        do
        {
            // Restart from epoch when the integrator is at epoch or when t lies on the other side
            // of epoch from atime. Otherwise, when t is farther out than atime, integration
            // continues from the saved state: t = 1510 after an earlier t = 1500 continues from
            // atime 1440 with ft 70.
            if ((atime == 0) || ((d.t >= 0) && (atime < 0)) || ((d.t < 0) && (atime >= 0)))
            {
                // Epoch restart
                delt = d.t >= 0 ? stepp : stepn;
                atime = 0;
                xni = xnq;
                xli = xlamo;
            }
            else if (Math.abs(d.t) >= Math.abs(atime))
                delt = d.t > 0 ? stepp : stepn;

            do
            {
                // Whole steps are taken while t is 720 minutes or more away. For t = 1500 from
                // epoch, it steps to 720 and then 1440, leaving ft = 60.
                if (Math.abs(d.t - atime) >= stepp)
                {
                    doLoop = true;
                    epochRestart = false;
                }
                else
                {
                    ft = d.t - atime;
                    doLoop = false;
                }
                // When t lies between epoch and atime, the integrator steps back toward epoch.
                // epochRestart ends the inner loop after each step so the outer loop re-checks,
                // and reaching atime 0 restarts from epoch.
                if (Math.abs(d.t) < Math.abs(atime))
                {
                    delt = d.t >= 0 ? stepn : stepp;
                    doLoop = true;
                    epochRestart = true;
                }

                // Dot terms calculated
                if (synchronous)
                {
                    // Rates of mean motion and angle from the three synchronous harmonics,
                    // evaluated at the current xli.
                    xndot = del1 * Math.sin(xli - fasx2) + del2 * Math.sin(2 * (xli - fasx4)) + del3 * Math.sin(3 * (xli - fasx6));
                    xnddt = del1 * Math.cos(xli - fasx2) + 2 * del2 * Math.cos(2 * (xli - fasx4)) + 3 * del3 * Math.cos(3 * (xli - fasx6));
                }
                else
                {
                    double xomi = omegaq + d.omgdot * atime;
                    double x2omi = xomi + xomi;
                    double x2li = xli + xli;
                    xndot = d2201 * Math.sin(x2omi + xli - G22) + d2211 * Math.sin(xli - G22) + d3210 * Math.sin(xomi + xli - G32)
                            + d3222 * Math.sin(-xomi + xli - G32) + d4410 * Math.sin(x2omi + x2li - G44) + d4422 * Math.sin(x2li - G44)
                            + d5220 * Math.sin(xomi + xli - G52) + d5232 * Math.sin(-xomi + xli - G52) + d5421 * Math.sin(xomi + x2li - G54)
                            + d5433 * Math.sin(-xomi + x2li - G54);
                    xnddt = d2201 * Math.cos(x2omi + xli - G22) + d2211 * Math.cos(xli - G22) + d3210 * Math.cos(xomi + xli - G32)
                            + d3222 * Math.cos(-xomi + xli - G32) + d5220 * Math.cos(xomi + xli - G52) + d5232 * Math.cos(-xomi + xli - G52)
                            + 2 * (d4410 * Math.cos(x2omi + x2li - G44) + d4422 * Math.cos(x2li - G44) + d5421 * Math.cos(xomi + x2li - G54)
                            + d5433 * Math.cos(-xomi + x2li - G54));
                }
                // Second-order Taylor step of length delt; step2 is half the square of the step.
                xldot = xni + xfact;
                xnddt = xnddt * xldot;
                if (doLoop)
                {
                    xli = xli + xldot * delt + xndot * step2;
                    xni = xni + xndot * delt + xnddt * step2;
                    atime = atime + delt;
                }
            }
            while (doLoop && !epochRestart);
        }
        while (doLoop && epochRestart);

        // Final partial step with the remainder ft, which is negative when t is before atime.
        d.xn = xni + xndot * ft + xnddt * ft * ft * 0.5;
        double xl = xli + xldot * ft + xndot * ft * ft * 0.5;
        double temp = -d.xnode + thgr + d.t * THDT;
        // The mean anomaly is recovered from the resonance angle differently for the two resonance
        // kinds.
        d.xll = synchronous ? xl - d.omgadf + temp : xl + temp + temp;
    }

    private void deepPer()
    {
        DeepArg d = deep_arg;
        double sinis = Math.sin(d.xinc);
        double cosis = Math.cos(d.xinc);
        // The periodic terms are recomputed only when t has moved 30 minutes or more since the
        // last computation. savtsn starts at 1E20, so the first call always computes.
        if (Math.abs(savtsn - d.t) >= 30)
        {
            savtsn = d.t;
            double zm = zmos + ZNS * d.t;
            double zf = zm + 2 * ZES * Math.sin(zm);
            double sinzf = Math.sin(zf);
            double f2 = 0.5 * sinzf * sinzf - 0.25;
            double f3 = -0.5 * sinzf * Math.cos(zf);
            double ses = se2 * f2 + se3 * f3;
            double sis = si2 * f2 + si3 * f3;
            double sls = sl2 * f2 + sl3 * f3 + sl4 * sinzf;
            sghs = sgh2 * f2 + sgh3 * f3 + sgh4 * sinzf;
            shs = sh2 * f2 + sh3 * f3;
            zm = zmol + ZNL * d.t;
            zf = zm + 2 * ZEL * Math.sin(zm);
            sinzf = Math.sin(zf);
            f2 = 0.5 * sinzf * sinzf - 0.25;
            f3 = -0.5 * sinzf * Math.cos(zf);
            double sel = ee2 * f2 + e3 * f3;
            double sil = xi2 * f2 + xi3 * f3;
            double sll = xl2 * f2 + xl3 * f3 + xl4 * sinzf;
            sghl = xgh2 * f2 + xgh3 * f3 + xgh4 * sinzf;
            sh1 = xh2 * f2 + xh3 * f3;
            pe = ses + sel;
            pinc = sis + sil;
            pl = sls + sll;
        }
        // pe, pinc and pl come from the cache, while pgh and ph are summed on every call.
        double pgh = sghs + sghl;
        double ph = shs + sh1;
        d.xinc = d.xinc + pinc;
        d.em = d.em + pe;

        // At 0.2 rad and above, the periodics are added directly. Lower inclinations use the
        // Lyddane form, which does not divide by a small sin of inclination.
        if (xqncl >= 0.2)
        {
            // Apply periodics directly
            ph = ph / d.sinio;
            pgh = pgh - d.cosio * ph;
            d.omgadf = d.omgadf + pgh;
            d.xnode = d.xnode + ph;
            d.xll = d.xll + pl;
        }
        else
        {
            // Apply periodics with Lyddane modification
            double sinok = Math.sin(d.xnode);
            double cosok = Math.cos(d.xnode);
            double alfdp = sinis * sinok;
            double betdp = sinis * cosok;
            double dalf = ph * cosok + pinc * cosis * sinok;
            double dbet = -ph * sinok + pinc * cosis * cosok;
            alfdp = alfdp + dalf;
            betdp = betdp + dbet;
            d.xnode = fmod2p(d.xnode);
            double xls = d.xll + d.omgadf + cosis * d.xnode;
            double dls = pl + pgh - pinc * d.xnode * sinis;
            xls = xls + dls;
            double xnoh = d.xnode;
            // The node is recomputed from the perturbed components; when it jumps by more than pi,
            // 2 pi is added or taken away to keep it continuous.
            d.xnode = acTan(alfdp, betdp);
            // Patch to the Lyddane modification suggested by Rob Matson
            if (Math.abs(xnoh - d.xnode) > PI)
                d.xnode += d.xnode < xnoh ? TWOPI : -TWOPI;
            d.xll = d.xll + pl;
            d.omgadf = xls - d.xll - Math.cos(d.xinc) * d.xnode;
        }
    }

    // ------------------------------------------------------------------
    // Ido, megfigyelo, Nap

    private static double modulus(double a, double b)
    {
        // Truncates toward zero, then lifts negatives: modulus(-30, 360) gives -30 + 360 = 330,
        // and modulus(725, 360) gives 5.
        double r = a - (long) (a / b) * b;
        return r < 0.0 ? r + b : r;
    }

    private static double fmod2p(double x)
    {
        return modulus(x, TWOPI);
    }

    /** PREDICT AcTan(): szog 0..2PI kozott. */
    private static double acTan(double sinx, double cosx)
    {
        // atan2 returns -pi to pi, and negatives are shifted up, so atan2(-1, 0) = -pi/2 becomes
        // 3pi/2.
        double a = Math.atan2(sinx, cosx);
        return a < 0.0 ? a + TWOPI : a;
    }

    private static double arcSin(double x)
    {
        // Clamped so a value just past 1 from rounding gives plus or minus pi/2 instead of NaN
        // from the square root.
        if (Math.abs(x) >= 1.0)
            return x > 0.0 ? PIO2 : -PIO2;
        return Math.atan(x / Math.sqrt(1.0 - x * x));
    }

    private static double julianDateOfYear(double year)
    {
        // Julian date of day zero of the given year, with a Gregorian century correction b; adding
        // a day of year then gives the full date.
        year = year - 1;
        long a = (long) (year / 100);
        long b = 2 - a + a / 4;
        long i = (long) (365.25 * year) + 428; // + (long)(30.6001 * 14)
        return i + 1720994.5 + b;
    }

    private static double julianDateOfEpoch(double epoch)
    {
        // The epoch is the TLE's year-and-day number: 24123.25 splits into year part 24 and day
        // 123.25. Year parts below 57 get 2000 added, and others get 1900.
        double year = Math.floor(epoch * 1E-3);
        double day = (epoch * 1E-3 - year) * 1E3;
        return julianDateOfYear(year < 57 ? year + 2000 : year + 1900) + day;
    }

    /** Deep() ThetaG-je: sziderikus ido az epochakor, es ds50. */
    private double thetaG()
    {
        // Side effect: ds50, the days from a reference Julian date to epoch, is stored for
        // deepInit.
        deep_arg.ds50 = jul_epoch - 2433281.5;
        return fmod2p(6.3003880987 * deep_arg.ds50 + 1.72944494);
    }

    private static double thetaG_JD(double jd)
    {
        // ut is the day fraction since the preceding 0h UT, and jd is moved back to that 0h.
        double ut = jd + 0.5 - Math.floor(jd + 0.5);
        jd = jd - ut;
        double tu = (jd - 2451545.0) / 36525;
        // Sidereal time at 0h UT in seconds, from a polynomial in Julian centuries.
        double gmst = 24110.54841 + tu * (8640184.812866 + tu * (0.093104 - tu * 6.2E-6));
        // Earth rotation over ut is added, and the sum is wrapped into one day of seconds before
        // conversion to radians.
        gmst = modulus(gmst + SECDAY * OMEGA_E * ut, SECDAY);
        return TWOPI * gmst / SECDAY;
    }

    private static double mag(double[] v)
    {
        return Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
    }

    /** Calculate_Obs(): {az, el (rad), range (km), range rate (km/s)} a megfigyelotol. */
    private double[] calculateObs(double time, double[] pos, double[] vel)
    {
        // g is the instance's observer, so the theta written next persists in it.
        GeodeticCoordinate g = obs;
        // Calculate_User_PosVel
        g.theta = fmod2p(thetaG_JD(time) + g.lon);
        // Observer position in ECI from geodetic coordinates, on an ellipsoid with flattening F.
        double c = 1 / Math.sqrt(1 + F * (F - 2) * Math.sin(g.lat) * Math.sin(g.lat));
        double sq = (1 - F) * (1 - F) * c;
        double achcp = (XKMPER * c + g.alt) * Math.cos(g.lat);
        double ox = achcp * Math.cos(g.theta), oy = achcp * Math.sin(g.theta);
        double oz = (XKMPER * sq + g.alt) * Math.sin(g.lat);

        double[] range = { pos[0] - ox, pos[1] - oy, pos[2] - oz };
        // Earth rotation gives the observer a velocity; subtracting it leaves the velocity
        // relative to the station.
        double[] rgvel = { vel[0] + MFACTOR * oy, vel[1] - MFACTOR * ox, vel[2] };
        double rw = mag(range);
        double sin_lat = Math.sin(g.lat), cos_lat = Math.cos(g.lat);
        double sin_theta = Math.sin(g.theta), cos_theta = Math.cos(g.theta);
        // The range vector rotated into south, east and zenith components at the station.
        double top_s = sin_lat * cos_theta * range[0] + sin_lat * sin_theta * range[1] - cos_lat * range[2];
        double top_e = -sin_theta * range[0] + cos_theta * range[1];
        double top_z = cos_lat * cos_theta * range[0] + cos_lat * sin_theta * range[1] + sin_lat * range[2];
        // atan covers only half a turn, so a south component above zero adds pi and a negative
        // result adds 2 pi. Straight north (top_s -1, top_e 0) gives 0, and straight south (top_s
        // 1) gives pi.
        double azim = Math.atan(-top_e / top_s);
        if (top_s > 0.0)
            azim = azim + PI;
        if (azim < 0.0)
            azim = azim + TWOPI;
        double el = arcSin(top_z / rw);
        // Range rate is the relative velocity along the line of sight, positive while the distance
        // grows.
        double rr = (range[0] * rgvel[0] + range[1] * rgvel[1] + range[2] * rgvel[2]) / rw;
        return new double[] { azim, el, rw, rr };
    }

    /** Calculate_LatLonAlt(): geodetikus szelesseg, keleti hosszusag (0..2PI), magassag km. */
    private static GeodeticCoordinate calculateLatLonAlt(double time, double[] pos)
    {
        // Longitude is the ECI right ascension minus sidereal time, wrapped to 0..2 pi.
        double theta = acTan(pos[1], pos[0]);
        double lon = fmod2p(theta - thetaG_JD(time));
        double r = Math.sqrt(pos[0] * pos[0] + pos[1] * pos[1]);
        double e2 = F * (2 - F);
        // Iterates the geodetic latitude until a step changes it by less than 1E-10 rad.
        double lat = acTan(pos[2], r), phi, c;
        do
        {
            phi = lat;
            c = 1 / Math.sqrt(1 - e2 * Math.sin(phi) * Math.sin(phi));
            lat = acTan(pos[2] + XKMPER * c * e2 * Math.sin(phi), r);
        }
        while (Math.abs(lat - phi) >= 1E-10);
        // Height above the ellipsoid from the converged latitude.
        double alt = r / Math.cos(lat) - XKMPER * c;
        // acTan puts southern latitudes near 2 pi, so they are moved down: 2 pi - 0.5 becomes
        // -0.5.
        if (lat > PIO2)
            lat -= TWOPI;
        return new GeodeticCoordinate(lat, lon, alt, theta);
    }

    /** Calculate_Solar_Position(): a Nap ECI helyvektora km-ben. */
    private static double[] calculateSolarPosition(double time)
    {
        // Days counted from a reference Julian date; year and delta_et give the ephemeris time
        // correction.
        double mjd = time - 2415020.0;
        double year = 1900 + mjd / 365.25;
        double delta_et = 26.465 + 0.747622 * (year - 1950) + 1.886913 * Math.sin(TWOPI * (year - 1975) / 33);
        double t = (mjd + delta_et / SECDAY) / 36525.0;
        // Mean anomaly and mean longitude of the Sun in radians, each wrapped to one turn.
        double m = DEG2RAD * modulus(358.47583 + modulus(35999.04975 * t, 360.0) - (0.000150 + 0.0000033 * t) * t * t, 360.0);
        double l = DEG2RAD * modulus(279.69668 + modulus(36000.76892 * t, 360.0) + 0.0003025 * t * t, 360.0);
        double e = 0.01675104 - (0.0000418 + 0.000000126 * t) * t;
        double c = DEG2RAD * ((1.919460 - (0.004789 + 0.000014 * t) * t) * Math.sin(m)
                + (0.020094 - 0.000100 * t) * Math.sin(2 * m) + 0.000293 * Math.sin(3 * m));
        double o = DEG2RAD * modulus(259.18 - 1934.142 * t, 360.0);
        double lsa = modulus(l + c - DEG2RAD * (0.00569 - 0.00479 * Math.sin(o)), TWOPI);
        double nu = modulus(m + c, TWOPI);
        // Sun distance from the orbit's eccentricity and true anomaly, scaled by AU.
        double r = AU * 1.0000002 * (1.0 - e * e) / (1.0 + e * Math.cos(nu));
        double eps = DEG2RAD * (23.452294 - (0.0130125 + (0.00000164 - 0.000000503 * t) * t) * t + 0.00256 * Math.cos(o));
        // Ecliptic longitude rotated by the obliquity eps into equatorial ECI coordinates.
        return new double[] { r * Math.cos(lsa), r * Math.sin(lsa) * Math.cos(eps), r * Math.sin(lsa) * Math.sin(eps) };
    }

    /** Sat_Eclipsed(): a muhold a Fold arnyekaban van-e. */
    private static boolean satEclipsed(double[] pos, double[] sol)
    {
        // Angular radii of the earth and the Sun as seen from the satellite.
        double pw = mag(pos);
        double sd_earth = arcSin(XKMPER / pw);
        double[] rho = { sol[0] - pos[0], sol[1] - pos[1], sol[2] - pos[2] };
        double sd_sun = arcSin(SR / mag(rho));
        // Cosine of the angle between the directions to the Sun and to the earth's centre.
        double cosd = -(sol[0] * pos[0] + sol[1] * pos[1] + sol[2] * pos[2]) / (mag(sol) * pw);
        double delta = PIO2 - arcSin(cosd);
        // In shadow only when the earth's disc looks larger than the Sun's and the whole solar
        // disc lies within it, which is depth 0 or more.
        double depth = sd_earth - sd_sun - delta;
        return sd_earth >= sd_sun && depth >= 0;
    }
}
