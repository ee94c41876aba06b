package ValriNex;

import ValriNex.Prediction.Const;

import java.util.Arrays;

/**
 * Parses one two-line element set into the raw column values and into converted values (radians,
 * radians per minute) for the orbit model. Malformed numeric columns make the constructor throw,
 * so KepCheck can be run on the lines first.
 */
public class OrbitTwoLineElement {
    
    // Origin data
    public final String name;    
    public final String line1;
    public final String line2;
    public final boolean squintflag;
    public final double alat;
    public final double alon;
    public final boolean calc_squint;

    // Line1
    public final long catnum; // 1 #03-07        Satellite number
    public final String designator; // 1 #10-17 International designator
    public final double refepoch; // 1 #21-32 Ephemeris's reference epoch (day of year)
    public final double nddot6; // 1 #45-52 Second Time Derivative of Mean Motion (decimal point assumed)
    public final double bstar; // 1 #54-61 BSTAR drag term (decimal point assumed)
    public final long setnum; // 1 #65-68        Element set number
    
    // Line 2
    public final double incl; // 2 #09-16        Inclination (degrees)
    public final double raan; // 2 #18-25        Right Ascension of the Ascending Node (degrees)    
    public final double eccn; // 2 #27-33        Eccentricity (decimal point assumed)
    public final double argper; // 2 #35-42        Argument of Perigee (degrees)
    public final double meanan; // 2 #44-51        Mean Anomaly (degrees)
    public final double meanmo; // 2 #53-63        Mean Motion (revs per day)
    public final double drag; // 1 #34-43        First Time Derivative of the Mean Motion
    public final long orbitnum; // 2 #64-68        Revolution number at epoch (revs)

    // Ados adatok
    public final int year;
    public final double epoch;
    public final double xincl;
    public final double xnodeo;
    public final double eo;
    public final double omegao;
    public final double xmo;
    public final double xno;
    public final double xndt2o;
    public final double xndd6o;
    public final long revnum;
    public final boolean isDeepSpace;
    
    public int elset;

// Konstruktor, feldolgozza a megadott TLE adatokat.
public OrbitTwoLineElement(String aname, String aline1, String aline2, boolean asquintFlag, double aalat, double aalon)
{
	double temp1;

	name = aname;
	line1 = aline1;
	line2 = aline2;
	squintflag = asquintFlag;
	// Observer coordinates are stored in radians, while incl, raan, argper and meanan keep the
	// file's degrees.
	alat = aalat * Const.DEG2RAD;
	alon = aalon * Const.DEG2RAD;

	// First get satellite number:
	catnum = Long.parseLong(line1.substring(2, 7).trim());
	// Get international code:
	designator = line1.substring(9, 17).trim();
	// Get year of epoch
	year = Integer.parseInt(line1.substring(18, 20).trim());
	// Get epoch:
	refepoch = Double.parseDouble(line1.substring(20, 32).trim());
	// Get second time partial derivative of mean motion:
	temp1 = 1e-05 * Double.parseDouble(line1.substring(44, 50).trim());
	// Only the exponent digit is read, and it is always used as a negative power of ten. The sign
	// character before it is not parsed. A field of " 00000-0" gives 0.
	nddot6 = temp1 / Math.pow(10.0, line1.charAt(51) - 0x30);
	// Now get bstar drag term:
	temp1 = 1e-05 * Double.parseDouble(line1.substring(53, 59).trim());
	// Example from " 34120-3": 34120 * 1e-5 = 0.3412, then divided by 10^3 gives 3.412e-4.
	// Dividing by AE (1.0) leaves the value unchanged.
	bstar = (temp1 / Math.pow(10.0, line1.charAt(60) - 0x30)) / Const.AE;
	// Ures set number oszlop eseten 0
	String setnumText = line1.substring(64, 68).trim();
	// A blank element set number column yields 0 instead of a parse exception.
	if (setnumText.length() > 0)
		setnum = Long.parseLong(setnumText);
	else
		setnum = 0;

	// Get inclination:
	incl = Double.parseDouble(line2.substring(8, 16).trim());
	
	// Get Right Ascension
	raan = Double.parseDouble(line2.substring(17, 25).trim());

	// Get eccentricity:
	eccn = 0.0000001 * Double.parseDouble(line2.substring(26, 33).trim());

	// Get Argument of perigee
	argper = Double.parseDouble(line2.substring(34, 42).trim());
	
	// Get Mean Anomaly
	meanan = Double.parseDouble(line2.substring(43, 51).trim());

	// Get Mean Motion:
	meanmo = Double.parseDouble(line2.substring(52, 63).trim());

	// Drag
	drag = Double.parseDouble(line1.substring(33, 43).trim());

	// Orbit number
	orbitnum = Long.parseLong(line2.substring(63, 68).trim());

        // Two-digit year with no century, so year 12 and day 033.14122959 give 12033.14122959.
        epoch = 1000.0 * year + refepoch;	

        // Ezutan konvertalas, altalanos orbit szamitashoz
            
	// Inclination, rad-ba
	xincl = incl * Const.DEG2RAD;

	// RA of ascending node, rad-ba
	xnodeo = raan * Const.DEG2RAD;

	// Eccentrincity:
	eo = eccn;

	// Argument of perigre
	omegao = argper * Const.DEG2RAD;

	// Mean anomaly
	xmo = meanan * Const.DEG2RAD;

	// Revolution number at epoch (revs)
	revnum = orbitnum;

        // Calc squiont flag
        calc_squint = squintflag;

        // Motion-hoz
	temp1 = Const.TWOPI / Const.XMNPDA / Const.XMNPDA;	// 2PI mnhoz, 1440*1440 nap^2 miatt

	// Mean motion rad/perc-be
	xno = meanmo * temp1 * Const.XMNPDA;

	// Elso derivalt
	xndt2o = drag * temp1;

	// Masodik derivalt
	xndd6o = nddot6 * temp1 / Const.XMNPDA;
	
	// Most meg kideritsuk hogy SDP4 vagy SGP4 legyen-e a modell
	isDeepSpace = selectEphemeris(eo, xno, xincl);
}

/**
 * Removes the J2 part from the mean motion to recover xnodp. Returns true (deep space) when the
 * period is at least 225 minutes, because .15625 day * 1440 = 225. An xno of 0.0648 rad/min gives
 * a period of about 97 minutes, so the result is false.
 */
private static boolean selectEphemeris(double _eo, double _xno, double _xincl)
{
	final double ao, xnodp, dd2, r1, delo, del1, a1, temp;
	double dd1;

	dd1 = Const.XKE / _xno;
	dd2 = Const.TOTHRD;
	a1 = Math.pow(dd1, dd2);
	r1 = Math.cos(_xincl);
	dd1 = 1.0 - _eo * _eo;
	temp = Const.CK2 * (3.0 * r1 * r1 - 1.0) / Math.pow(dd1, 1.5);
	del1 = temp / (a1 * a1);
	ao = a1 * (1.0 - del1 * ((1.0 / 3.0) + del1 * (1.0 + del1 * 134.0 / 81.0)));
	delo = temp / (ao * ao);
	xnodp = _xno / (1.0 + delo);

	/* ---- if the mean motion is such that the period is >= 225 ----
	 *  -----  minutes, the deep space perturbation effects  ----------
	 *  -----  must be included (ie. use the sdp model ---------------
	 *  -----  elements). -------------------------------------------- */
	if (Const.TWOPI / xnodp / Const.XMNPDA >= .15625)
		return true;
	else
		return false;
}

/**
 * Returns true only when both lines are exactly 69 characters, both checksums match, the fixed
 * columns hold the expected characters, and both lines carry the same catalog number. Trailing CR
 * or LF characters make the length test fail.
 */
public static boolean KepCheck(String line1, String line2)
{
    // Each failed test sets verify, and the result is inverted at the return.
    boolean verify = false;
    int[] skala = new int[256];
    
    if (line1.length() != 69 || line2.length() != 69)
        return verify; // Rossz hosszak
    
    // Ertektabla nullazasa
    Arrays.fill(skala, 0);
    
    // Checksum weights: digits count their face value, '-' counts 1, and every other character
    // counts 0.
    for (int i=48; i<=57; i++)
        skala[i] = i-48;    
    skala[45] = 1; // '-' egynek szamit
    
    // Szumma ellenorzes
    long sum1 = 0;
    long sum2 = 0;
    for (int i = 0; i < 68; i++)
    {
        sum1 += skala[line1.charAt(i)];
        sum2 += skala[line2.charAt(i)];
    }    
    // The last column must equal the sum of the first 68 weights mod 10.
    verify |= (line1.charAt(68) - 0x30) != (sum1 % 10);
    verify |= (line2.charAt(68) - 0x30) != (sum2 % 10);	
    verify |= line1.charAt(0)!='1';
    verify |= line1.charAt(1)!=' ';
    // Only classification 'U' is accepted.
    verify |= line1.charAt(7)!='U';
    verify |= line1.charAt(8)!=' ';
    verify |= line1.charAt(17)!=' ';
    verify |= line1.charAt(23)!='.';
    verify |= line1.charAt(32)!=' ';
    verify |= line1.charAt(34)!='.';
    verify |= line1.charAt(43)!=' ';
    verify |= line1.charAt(52)!=' ';
    verify |= line1.charAt(61)!=' ';
    // The ephemeris type column must be '0'.
    verify |= line1.charAt(62)!='0'; // Mindig nulla
    verify |= line1.charAt(63)!=' ';
    verify |= line2.charAt(0)!='2';
    verify |= line2.charAt(1)!=' ';
    verify |= line2.charAt(7)!=' ';
    verify |= line2.charAt(11)!='.';
    verify |= line2.charAt(16)!=' ';
    verify |= line2.charAt(20)!='.';
    verify |= line2.charAt(25)!=' ';
    verify |= line2.charAt(33)!=' ';
    verify |= line2.charAt(37)!='.';
    verify |= line2.charAt(42)!=' ';
    verify |= line2.charAt(46)!='.';
    verify |= line2.charAt(51)!=' ';
    verify |= line2.charAt(54)!='.';
    
    // Columns 3 to 7 of both lines must be identical.
    verify |= line1.charAt(2)!=line2.charAt(2);
    verify |= line1.charAt(3)!=line2.charAt(3);
    verify |= line1.charAt(4)!=line2.charAt(4);
    verify |= line1.charAt(5)!=line2.charAt(5);
    verify |= line1.charAt(6)!=line2.charAt(6);
    
    // checksum, ev, eccn
    verify |= !Character.isDigit(line1.charAt(68));
    verify |= !Character.isDigit(line2.charAt(68));
    verify |= !Character.isDigit(line1.charAt(18));
    verify |= !Character.isDigit(line1.charAt(19));
    verify |= !Character.isDigit(line2.charAt(31));
    verify |= !Character.isDigit(line2.charAt(32));
    
    
    return !verify;
}
  
  @Override
  public String toString()
  {
      return name;
  }
}
