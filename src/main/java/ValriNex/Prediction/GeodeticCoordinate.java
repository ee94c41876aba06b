/*
 * Mutable holder for latitude, longitude, altitude and theta, set by the constructor and open to
 * direct field writes afterward.
 */
package ValriNex.Prediction;

public class GeodeticCoordinate {                  
    public double lon;  // Longitude
    public double lat;  // Latitude
    public double alt;  // Altitude
    public double theta;
    
    public GeodeticCoordinate(double lat, double lon, double alt, double theta)
    {
        this.lat = lat;
        this.lon = lon;
        this.alt = alt;
        this.theta= theta;
    }
}
