/*
 * Builds a synthetic 15-sample pass that crosses north, asks OrbitAngleCorrection whether it needs
 * conversion within 0–360, then converts each sample.
 */
package ValriNex;

public class test_AngleCorrection {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) throws InterruptedException {
           
        // Azimuth, Elevation tombok 
        
        double[] azTomb = new double[15];
        double[] elTomb = new double[15];
        
        double alsoKorlat, felsoKorlat;
        double AzStart, AzEnd, ElMax;
        
        alsoKorlat = 0;
        felsoKorlat = 360;
        
        AzStart = 5 + 360;
        AzEnd = -5 + 360;
        ElMax = 10;
               
        for (int i=0; i<azTomb.length; i++)
        {            
            // Start and end are offset by 360, so the step is -10/14 degrees and the modulo wraps
            // it: i=0 gives 5, i=7 gives 0, i=14 gives 355.
            azTomb[i] = (AzStart + (AzEnd-AzStart) / (azTomb.length-1) * i) % 360; // Utjuk kezdmabol vege fele                 
            
            // (i/14)·((14-i)/14) peaks at 0.25 when i=7, so times 4·ElMax the arc is 0 at both
            // ends and 10 in the middle.
            elTomb[i] = ((double)i / ((double)elTomb.length-1)) * 
                    (((double)(elTomb.length-1) - (double)i)  / ((double)elTomb.length-1) ) * 4 * ElMax; // Keplet, hogy szep paraboladarabot adjon
            
        }
        
        
        OrbitAngleCorrectionParameters oacp = OrbitAngleCorrection.isConversionNeeded(azTomb, elTomb, alsoKorlat, felsoKorlat);
        
        System.out.println("");
        for (int i=0; i<azTomb.length; i++)
        {            
            OrbitAngleCorrection.convert(azTomb[i], elTomb[i], oacp);             
        }
        System.out.println("OK");
        Thread.sleep(2000);
        System.exit(0);
    }    
}
