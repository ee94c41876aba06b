/*
 * Public record for one satellite pass: acquisition and loss times with degrees, length, peak
 * elevation, orbit number and visibility.
 */
package ValriNex.Prediction;

import ValriNex.OrbitAngleCorrectionParameters;

import java.sql.Timestamp;

public class PassInformation
{   
    public int satelliteId;
    public int priority;
    public String satelliteName;
    public Timestamp aos;
    public double aosDegree;
    public Timestamp los;
    public double losDegree;
    public double passLength;
    public double maxElevation;
    public double maxElevationDegree;
    
    public long orbitNumber;     
    public boolean visible;
    /**
     * Angle-correction parameters carried with this pass.
     */
    public OrbitAngleCorrectionParameters oacp;
}
