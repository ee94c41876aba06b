package MainDesktop.Satellites.Download;

/*
 * This class contains the data array item
 */
public class Masat1DataFileItem {
    /*
     * True indicates that we do not have this item in 
     * the telemetry, otherwise false.
     */
    public boolean missing;
    /*
     * This contains the data inside the item
     */
    public int data;

    /**
     * When missing is true, data holds the estimated length of the lost packet, not a sample.
     */
    public Masat1DataFileItem(boolean missing, int data){
        this.missing = missing;
        this.data = data;
    }
}
