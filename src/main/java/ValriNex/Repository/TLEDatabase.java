/*
 * Keeps two id-keyed maps, one of TLE source entries and one of tracked satellites, and fills them
 * in initialize. updateTLEDatabases downloads every source, picks out the name line starting with
 * TLEMasat and the two lines after it, and, if KepCheck accepts them, writes them with two
 * frequency lines to satellite.txt. getSatellite reads that file back into a satellite with id 1
 * linked to source entry 1, so the source must be registered first and the writer and reader must
 * agree on line order.
 */
package ValriNex.Repository;

import ValriNex.OrbitTrackedObject;
import ValriNex.OrbitTwoLineElement;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Class used to store the two line elements from a "repository". The elements
 * are downloaded from the server and stored in a local file.
 */
public class TLEDatabase
{
    /**
     * Both maps are keyed by id, so adding an entry whose id is already present replaces the
     * earlier one.
     */
    private HashMap<Integer,TLEDatabaseEntry> TLE_db = new HashMap<>();
    private HashMap<Integer,OrbitTrackedObject> Satellite_db = new HashMap<>();

    private static final String TLEMasat = "MASAT 1";

    public boolean initialize()
    {
        TLEDatabaseGroup group = new TLEDatabaseGroup(1, "Miscellaneous Satellites");
        TLEDatabaseEntry entry = new TLEDatabaseEntry(1, group, "CubeSats", "http://celestrak.com/NORAD/elements/cubesat.txt", new Timestamp(new Date().getTime()), true);

        addTleDbEntry(entry);

        // The result covers only the download and write; the file is still read below when this
        // fails, so a satellite.txt left by an earlier run is loaded.
        boolean result = updateTLEDatabases();

        OrbitTrackedObject object = getSatellite();

        if (object != null)
            addSatelliteDbEntry(object);

        return result;
    }

    public void addTleDbEntry(TLEDatabaseEntry entry)
    {
        TLE_db.put(entry.getId(), entry);
    }

    public void addSatelliteDbEntry(OrbitTrackedObject entry)
    {
        Satellite_db.put(entry.getSatelliteId(), entry);
    }

    public TLEDatabaseEntry getTleEntryById(int id)
    {
        return TLE_db.get(id);
    }

    public OrbitTrackedObject getSatelliteEntryById(int id)
    {
        return Satellite_db.get(id);
    }

    public List<TLEDatabaseEntry> getDatabasesAsList()
    {
        return new ArrayList<>(TLE_db.values());
    }

    public List<OrbitTrackedObject> getSatellitesAsList()
    {
        return new ArrayList<>(Satellite_db.values());
    }

    public boolean updateTLEDatabases()
    {
        Iterator itr = TLE_db.values().iterator();

        int counter = 0;
        // Holds the name line and the two element lines, filled across all sources; a later
        // matching name line overwrites an earlier match.
        String[] tle = new String[3];

        for (int i = 0; i < 3; i++)
            tle[i] = new String();

        while (itr.hasNext())
        {
            TLEDatabaseEntry entry = (TLEDatabaseEntry) itr.next();

            try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(entry.getUrl()).openStream())))
            {
                String inputLine;
                while ((inputLine = in.readLine()) != null)
                {
                    // The counter check runs before the name match so the name line is not stored
                    // as an element line: a match sets counter to 2, the next line makes it 1 and
                    // goes to tle[1], and the one after makes it 0 and goes to tle[2].
                    if (counter > 0)
                    {
                        counter--;
                        tle[2-counter] = inputLine;
                    }

                    if (inputLine.startsWith(TLEMasat))
                    {
                        counter = 2;
                        tle[0] = inputLine;
                    }
                }
            }
            catch (MalformedURLException ex)
            {
                return false;
            }
            catch (IOException ex)
            {
                return false;
            }
            catch (Exception ex)
            {
                // Any failure on any source ends the update with false, skipping the remaining
                // sources and the file write.
                return false;
            }
        }

        // Nothing is written unless KepCheck accepts the two element lines, so a rejected pair
        // leaves any existing satellite.txt as it was.
        if (OrbitTwoLineElement.KepCheck(tle[1], tle[2]))
        {
            try (BufferedWriter out = new BufferedWriter(new FileWriter(new File("satellite.txt"))))
            {
                for (int i=0; i<3; i++)
                    out.write(tle[i] + "\r\n");

                // Downlink then uplink frequency, in the order getSatellite reads them back.
                out.write("437.34500\r\n");
                out.write("0.0\r\n");
                return true;
            }
            catch (Exception e)//Catch exception if any
            {
                return false;
            }
        }
        return false;
    }

    private OrbitTrackedObject getSatellite()
    {
        Timestamp now = new Timestamp(new Date().getTime());

        if (new File("satellite.txt").exists())
        {
            try (FileInputStream fstream = new FileInputStream("satellite.txt"))
            {
                // Get the object of DataInputStream
                DataInputStream in = new DataInputStream(fstream);
                BufferedReader br = new BufferedReader(new InputStreamReader(in));
                //Read File Line By Line
                OrbitTwoLineElement tle = new OrbitTwoLineElement(br.readLine(), br.readLine(), br.readLine(), false, 0, 0);
                // Id 1 and source entry 1 match the entry registered in initialize; without an
                // entry 1 the map lookup gives null.
                OrbitTrackedObject sat = new OrbitTrackedObject(1, TLE_db.get(1),tle, now);
                // Read uplink and downlink frequency
                sat.setDownlink(Double.valueOf(br.readLine()));
                sat.setUplink(Double.valueOf(br.readLine()));
                sat.setTrackingEnabled(true);

                //Close the input stream
                br.close();
                in.close();
                fstream.close();

                return sat;
            }
            catch (FileNotFoundException ex)
            {
                return null;
            }
            catch (IOException | RuntimeException ex)
            {
                // A short file yields null lines, and a missing or non-numeric frequency makes
                // Double.valueOf throw a runtime exception; these, like read errors, give null, so
                // no satellite is added.
                return null;
            }
        }
        return null;
    }
}
