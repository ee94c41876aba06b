package ValriNex.Prediction;

/**
 * Shared model constants. Distances are in earth radii and times in minutes, unless the comment
 * says otherwise.
 */
public class Const {
    // Kilometer -> mile valtoszam
    public static final double KM2MI = 0.621371;
    
    // Equatorial radius of earth in km
    public static final double XKMPER = 6378.137;

    // Kulonbozo konstansok
    // Minutes/day
    public final static double XMNPDA = 1440;	
    
    // Distance units / Earth radii
    public static final double AE = 1.0;	
    
    // Segitseg a szamitasoknal -> 2/3
    public static final double TOTHRD = 2.0 / 3.0;	
    
    // J2/2 harmonic
    public static final double CK2 = 0.0005413079;	
    
    // -3/8 J4 harmonic
    public static final double CK4 = 6.209887e-07;	
    
    // sqrt(GM), earth radii es perc egysegekben
    public static final double XKE = 0.0743669161 ;

    // Seconds/day
    public static final double SECDAY = 8.6400e4;            

    // Flattening factor
    public static final double F = 1.0 / 298.26;
    
    // PI
    public static final double PI = 3.14159265358979323846;
    // PIosz2
    public final static double PIO2 = PI / 2;    
    
    // 1.5pi
    public final static double X3PIO2 = 3 * PI / 2;    
    
    // 2PI
    public final static double TWOPI = 2 * PI;            

    // Kis szam (1e-6)
    public final static double E6A = 1.0E-6;    
     
//Deep-Space szamitasokhoz
   
    // Earth rotations per solar day
    public final static double OMEGA_E =        1.00273790934;                 
     
    // Earth rotation rate (rad/s)
    public final static double MFACTOR =        7.292115e-05;
    
    //------------------------------------------------------------------
    // konverzios ertekek
    
    
    // Degrees -> radians
    public final static double DEG2RAD = 0.0174532925199433;

    // Asztr. unit km-ben (1 AU = X km)  
    public static final double AU = 1.49597870691E8;
    
    // Nap sugara km-ben
    public static final double SR = 696000;
    
    
    // (q0 - s)^4, earth radii^4 egysegben
    public final static double QOMS2T =         1.880279e-09;
    
    // s parameter
    public final static double S =              1.012229;                 

    // J3 harmonic
    public static final double XJ3 = -2.53881e-6;
    
    
    // Earth rotation rate (rad/min)
    public static final double THDT =           0.0043752691;
    
    public static final double RHO = 0.15696615;
    
    // Eccentricity of Sun
    public static final double ZES = 0.01675;
    
    // Eccentricity of Moon
    public static final double ZEL = 0.05490;

    // cos of ecliptic inclination
    public static final double ZCOSIS = 0.91744867;
    
    // sin of ecliptic inclination
    public static final double ZSINIS = 0.39785416;
    
    public static final double ZCOSGS = 0.1945905;
    public static final double ZSINGS = -0.98088458;

    // Moon mean motion (rad/min)
    public static final double ZNL = 1.5835218E-4; 
    public static final double ZNS = 1.19459E-5;   // Sun mean motion (rad/min)
    
    public static final double C1L = 4.7968065E-7;
    public final static double C1SS = 2.9864797E-6; 
    
    // Resonance coefficients
    public static final double ROOT22 = 1.7891679E-6;
    public static final double ROOT32 = 3.7393792E-7;
    public static final double ROOT44 = 7.3636953E-9; 
    public static final double ROOT52 = 1.1428639E-7;
    public static final double ROOT54 = 2.1765803E-9;
    
    public static final double Q22 = 1.7891679E-6;          
    
    public static final double Q31 = 2.1460748E-6;         

    public static final double Q33 = 2.2123015E-7;       
    
   
    public static final double G22 = 5.7686396; 
    public static final double G32 = 0.95240898;
    public static final double G44 = 1.8014998;
    public static final double G52 = 1.0508330;
    public final static double G54 = 4.4108898;
    
    
    //           Deep-Space function selectors
    public final static int DPINIT  = 1;                         
    public final static int DPSEC   = 2;                         
    public final static int DPPER   = 3;               
}
