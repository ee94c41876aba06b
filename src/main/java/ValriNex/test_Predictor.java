/*
 * Parses one fixed two-line element set, then once a second for 30 rounds gets its position from
 * Predictor at the current day number and prints model, azimuth and elevation.
 */
package ValriNex;

import ValriNex.Prediction.Predictor;
import ValriNex.Prediction.SatellitePosition;

public class test_Predictor 
{        
    private static String L0 = "DELFI-C3 (DO-64)";
    private static String L1 = "1 32789U 08021G   12033.14122959  .00002853  00000-0  34120-3 0  2187";
    private static String L2 = "2 32789  97.8298  99.2918 0015718 140.8585 219.3822 14.84867037203689";          
    private static OrbitObserver qth = new OrbitObserver("OBSERVER", 47.47699, -19.05759, 140);    
    
    public static void main(String[] args) 
    {
        // Squint flag off and both extra angles zero, so only the element lines shape the result.
        OrbitTwoLineElement TLEs = new OrbitTwoLineElement(L0, L1, L2, false, 0, 0);                
        for (int i=0; i<30; i++)
        {
            double currentDaynum = Predictor.getCurrentDaynum();
            SatellitePosition satPos = Predictor.getSatellitePosition(TLEs, qth, currentDaynum);
        
            // Pozicio kirasa
            System.out.print("Name: " + L0 + " (" + satPos.orb_model + ") ");
            // %+07.2f forces a sign and pads to seven characters, e.g. +045.30, keeping the
            // columns aligned.
            System.out.print("AZ: " + String.format("%+07.2f", satPos.dir_az) + 
                    " EL: " + String.format("%+07.2f", satPos.dir_el) + "\n");
            try
            {
               Thread.sleep(1000);
            }
            catch (InterruptedException ex)
            {                
            }
        }
        System.exit(0);
    }    
}
