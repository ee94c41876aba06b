/*
 * Runs the tracking controller with its settings and display panels against a TLE file in the
 * working folder, copied from the stubs when absent. The real-time panel is subclassed to record
 * the last position and frequency and to release one semaphore permit per frequency update, which
 * the tests use to wait for tracking steps. Tests cover the pass calendar, one tracking step with
 * Doppler, the end of the tracking thread, the GNDLog file, an update with no download, and the
 * calendar for another city. The settings panel's buttons and city box are driven on the event
 * thread through reflection.
 */
package MainDesktop.GroundStation;

import Application.Options;

import SeldeRia.CurrentTime;

import ValriNex.OrbitObserver;
import ValriNex.OrbitTwoLineElement;
import ValriNex.Prediction.PassInformation;
import ValriNex.Prediction.Predictor;
import ValriNex.Prediction.SatellitePosition;
import ValriNex.Prediction.SatelliteRadio;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The Tracking window's controller with its panels, on stubs/satellite.txt.
 */
public class TrackingControllerTest
{
    // TLEDatabase reads satellite.txt (and DebugLogger writes rotator.log) in the working folder
    private static final File SATELLITE = new File("satellite.txt");
    private static final File ROTATOR_LOG = new File("rotator.log");
    /**
     * Set when the test itself made each file, so tearDown deletes only files it created.
     */
    private static boolean satelliteCopied, rotatorLogMade;

    private static final CurrentTime currentTime = new CurrentTime();
    private static final GroundStationSettingsPanel settings = GroundStationSettingsPanel.getInstance();
    /**
     * Released once per frequency update, so waiting on its permits counts tracking steps.
     */
    private static final Semaphore steps = new Semaphore(0);
    /**
     * volatile because the tracking thread writes these and the test thread reads them.
     */
    private static volatile SatellitePosition position;
    private static volatile SatelliteRadio frequency;
    private static TrackingController controller;
    private static OrbitTwoLineElement tle;

    @BeforeClass
    public static void setUp() throws Exception
    {
        satelliteCopied = !SATELLITE.exists();
        rotatorLogMade = !ROTATOR_LOG.exists();
        if (satelliteCopied)
            Files.copy(Paths.get("stubs/satellite.txt"), SATELLITE.toPath());
        List<String> lines = Files.readAllLines(SATELLITE.toPath());
        // The first three lines of satellite.txt are read as the name and the two element lines,
        // so positions can be recomputed apart from the controller.
        tle = new OrbitTwoLineElement(lines.get(0), lines.get(1), lines.get(2), false, 0, 0);
        currentTime.initialize();

        controller = new TrackingController();
        controller.registerGroundStationSettingsPanel(settings);
        controller.registerGroundStationTleDatabasesPanel(new GroundStationTleDatabasesPanel());
        controller.registerGroundStationSatellitesPanel(new GroundStationSatellitesPanel());
        controller.registerGroundStationPassPredictionsPanel(new GroundStationPassPredictionsPanel());
        controller.registerGroundStationRealTimeTrackingPanel(new GroundStationRealTimeTrackingPanel()
        {
            @Override
            public void addSatellitePosition(SatellitePosition pos)
            {
                super.addSatellitePosition(pos);
                position = pos;
            }

            @Override
            public void addSatelliteFrequency(SatelliteRadio radio)
            {
                super.addSatelliteFrequency(radio);
                frequency = radio;
                // The permit is released only after the frequency is stored; the test expects the
                // same step's position to be recorded already.
                steps.release();
            }
        });
        settings.initialize(); // Budapest
        controller.initialize();
    }

    @AfterClass
    public static void tearDown()
    {
        currentTime.shutdown();
        // Only files created in setUp are removed, leaving copies that existed before in place.
        if (satelliteCopied)
            SATELLITE.delete();
        if (rotatorLogMade)
            ROTATOR_LOG.delete();
    }

    @Test
    public void calendarListsThePassesInTimeOrderFromHorizonToHorizon()
    {
        List<PassInformation> calendar = controller.getOrbitCalendar();
        // The stub elements must give exactly 80 passes.
        assertEquals(80, calendar.size());
        for (int i = 0; i < calendar.size(); i++)
        {
            PassInformation pi = calendar.get(i);
            assertEquals("MASAT 1", pi.satelliteName.trim());
            assertTrue(pi.aos.before(pi.los) && pi.maxElevation > 0);
            if (i > 0)
                assertTrue(calendar.get(i - 1).los.before(pi.aos));
        }
        OrbitObserver budapest = new OrbitObserver("", settings.getQthLatitude(), settings.getQthLongitude(), settings.getQthAltitude());
        PassInformation pass = calendar.get(1);
        // Recomputed at the pass's AOS and LOS, the elevation must be within 0.05 degree of zero,
        // so both times lie on the horizon crossing.
        assertEquals(0, Predictor.getSatellitePosition(tle, budapest, Predictor.Timestamp2Daynum(pass.aos)).dir_el, 0.05);
        assertEquals(0, Predictor.getSatellitePosition(tle, budapest, Predictor.Timestamp2Daynum(pass.los)).dir_el, 0.05);
    }

    @Test
    public void trackingStepShowsPositionAndDopplerShiftedFrequency() throws Exception
    {
        // Permits left over from earlier steps are dropped, so the wait below is for a step of
        // this run.
        steps.drainPermits();
        controller.startTracking();
        // One frequency update within 10 s shows that one tracking step ran.
        assertTrue(steps.tryAcquire(10, TimeUnit.SECONDS));
        controller.stopTracking();

        assertTrue(position.dir_az >= 0 && position.dir_az < 360 && Math.abs(position.dir_el) <= 90 && position.range > 0);
        assertEquals(437.345, frequency.downlink, 0);
        // the downlink as received: shifted by the range rate (km/s), a few kHz at most
        assertEquals(437.345 * (1 - position.range_rate / 299792.458), frequency.downlink_dopp, 1e-6);
        // A nonzero range rate must shift the value by more than 1e-6 MHz. For example, +3 km/s
        // gives 437.345 × (1 − 3/299792.458) ≈ 437.34062 MHz, about 4.4 kHz lower.
        assertNotEquals(frequency.downlink, frequency.downlink_dopp, 1e-6);
    }

    @Test
    public void trackingEndsWhenDisabledAtOnceOrWhenNoSatelliteIsLoaded() throws Exception
    {
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        // Exceptions thrown on the tracking thread would not fail the test on their own, so a
        // default handler collects them for the final check.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> uncaught.add(ex));
        File aside = new File("satellite.txt.aside");
        try
        {
            click("enableTrackingButton");
            // Disable straight after Enable: the tracking thread must still end on its own.
            click("disableTrackingButton");
            assertTrackingThreadEnds();

            // no satellite.txt and no download: the calendar is empty
            assertTrue(SATELLITE.renameTo(aside));
            // With no TLE source, the update must empty the calendar rather than keep the old
            // passes.
            click("updateTleDbButton");
            assertEquals(List.of(), controller.getOrbitCalendar());
            click("enableTrackingButton");
            // Tracking started with an empty calendar must also end, and without any uncaught
            // exception.
            assertTrackingThreadEnds();
            click("disableTrackingButton");
            assertEquals(List.of(), uncaught);
        }
        finally
        {
            controller.stopTracking();
            Thread.setDefaultUncaughtExceptionHandler(null);
            if (aside.exists())
                aside.renameTo(SATELLITE);
            // Putting satellite.txt back and updating again restores the calendar that the other
            // tests expect.
            click("updateTleDbButton");
        }
    }

    @Test
    public void gndLogIsMadeOnlyWhenTickedAndHoldsItsLinesWhenTrackingIsDisabled() throws Exception
    {
        // a custom QTH under the satellite: it is in view now
        SatellitePosition now = Predictor.getSatellitePosition(tle, new OrbitObserver("", 0, 0, 0), Predictor.getCurrentDaynum());
        // The QTH is set to the sub-satellite point computed for now, so the satellite is overhead
        // during tracking.
        Options.setStringOption("QTH_LAT", String.valueOf(now.lat));
        Options.setStringOption("QTH_LON", String.valueOf(now.lon));
        // Index 0 makes the settings use the QTH options just written.
        chooseCity(0);
        // Existing GNDLog files are listed first, so only those this test makes are counted and
        // deleted.
        List<File> before = gndLogs();
        try
        {
            // With the box unticked, a tracking run must make no GNDLog file.
            assertEquals(List.of(), trackTheSatelliteInView());
            click("enableGNDLogCheckBox");
            List<File> made = trackTheSatelliteInView();
            assertEquals(1, made.size());
            // Read right after Disable, so its lines must already be written by then.
            assertFalse(Files.readAllLines(made.get(0).toPath()).isEmpty());
        }
        finally
        {
            for (File made : gndLogs())
                if (!before.contains(made))
                    made.delete();
            // Untick only if still ticked, since each click toggles the box.
            if (settings.isGNDLogEnabled())
                click("enableGNDLogCheckBox");
            // City index 1 is the one the other tests use.
            chooseCity(1);
        }
    }

    @Test
    public void updateTleWithNoDownloadKeepsTheCalendarOfSatelliteTxt() throws Exception
    {
        click("updateTleDbButton");
        // With no download, the status label shows this text with its leading space, and the
        // calendar from satellite.txt stays at 80 passes.
        assertEquals(" No internet connection!", ((JLabel) field("jLabel2")).getText());
        assertEquals(80, controller.getOrbitCalendar().size());
    }

    @Test
    public void theCalendarIsComputedForTheCityChosen() throws Exception
    {
        chooseCity(3);  // Szeged
        try
        {
            click("updateTleDbButton");
            PassInformation pass = controller.getOrbitCalendar().get(0);
            OrbitObserver szeged = new OrbitObserver("", 46.252523, 20.151672, 102);
            // The first pass's AOS azimuth must match, to 1e-9 degree, a fresh computation for
            // these coordinates, which shows that the controller used the chosen city.
            assertEquals(Predictor.getSatellitePosition(tle, szeged, Predictor.Timestamp2Daynum(pass.aos)).dir_az, pass.aosDegree, 1e-9);
        }
        finally
        {
            // Back to index 1 even if an assertion failed.
            chooseCity(1);
        }
    }

    /** Enable Tracking, until the third step has the satellite tracked, then Disable Tracking; @return the GNDLog files made */
    private static List<File> trackTheSatelliteInView() throws Exception
    {
        List<File> before = gndLogs();
        steps.drainPermits();
        click("enableTrackingButton");
        // Waits for four frequency updates, up to 30 s in all.
        assertTrue(steps.tryAcquire(4, 30, TimeUnit.SECONDS));
        click("disableTrackingButton");
        List<File> made = gndLogs();
        // Removing the earlier listing leaves only the files this run made.
        made.removeAll(before);
        return made;
    }

    private static void assertTrackingThreadEnds() throws Exception
    {
        // trackingThread is read by reflection; join waits up to 30 s, after which the thread must
        // be dead.
        Field field = TrackingController.class.getDeclaredField("trackingThread");
        field.setAccessible(true);
        Thread thread = (Thread) field.get(controller);
        thread.join(30000);
        assertFalse(thread.isAlive());
    }

    private static List<File> gndLogs()
    {
        // Arrays.asList is wrapped in an ArrayList because the caller's removeAll needs a list it
        // can change.
        return new ArrayList<>(Arrays.asList(new File(".").listFiles((dir, name) -> name.startsWith("GNDLog-"))));
    }

    private static void chooseCity(int index) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> ((JComboBox<?>) field("locationDatabase")).setSelectedIndex(index));
    }

    /** Clicks a button of the settings panel and waits for what it started on the event thread. */
    private static void click(String button) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) field(button)).doClick());
        // The empty task is queued behind any events the click posted, so it runs only after they
        // have run.
        SwingUtilities.invokeAndWait(() -> { });
    }

    private static Object field(String name)
    {
        try
        {
            // Fields are looked up on GroundStationSettingsPanel itself and read from the shared
            // instance, so every name passed must be declared in that class.
            Field field = GroundStationSettingsPanel.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(settings);
        }
        catch (ReflectiveOperationException ex)
        {
            throw new AssertionError(ex);
        }
    }
}
