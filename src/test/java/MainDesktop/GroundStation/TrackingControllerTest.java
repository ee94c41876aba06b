package MainDesktop.GroundStation;

import SeldeRia.CurrentTime;

import ValriNex.Prediction.PassInformation;
import ValriNex.Prediction.SatellitePosition;
import ValriNex.Prediction.SatelliteRadio;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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
    private static boolean satelliteCopied, rotatorLogMade;

    private static final CurrentTime currentTime = new CurrentTime();
    private static final CountDownLatch step = new CountDownLatch(1);
    private static volatile SatellitePosition position;
    private static volatile SatelliteRadio frequency;
    private static TrackingController controller;

    @BeforeClass
    public static void setUp() throws Exception
    {
        satelliteCopied = !SATELLITE.exists();
        rotatorLogMade = !ROTATOR_LOG.exists();
        if (satelliteCopied)
            Files.copy(Paths.get("stubs/satellite.txt"), SATELLITE.toPath());
        currentTime.initialize();

        controller = new TrackingController();
        controller.registerGroundStationSettingsPanel(GroundStationSettingsPanel.getInstance());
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
                step.countDown();
            }
        });
        GroundStationSettingsPanel.getInstance().initialize(); // Budapest
        controller.initialize();
    }

    @AfterClass
    public static void tearDown()
    {
        currentTime.shutdown();
        if (satelliteCopied)
            SATELLITE.delete();
        if (rotatorLogMade)
            ROTATOR_LOG.delete();
    }

    @Test
    public void calendarListsThePassesInTimeOrder()
    {
        List<PassInformation> calendar = controller.getOrbitCalendar();
        assertEquals(80, calendar.size());
        for (int i = 0; i < calendar.size(); i++)
        {
            PassInformation pi = calendar.get(i);
            assertEquals("MASAT 1", pi.satelliteName.trim());
            assertTrue(pi.aos.before(pi.los) && pi.maxElevation > 0);
            if (i > 0)
                assertTrue(calendar.get(i - 1).los.before(pi.aos));
        }
    }

    @Test
    public void trackingStepShowsPositionAndDopplerShiftedFrequency() throws Exception
    {
        controller.startTracking();
        assertTrue(step.await(10, TimeUnit.SECONDS));
        controller.stopTracking();

        assertTrue(position.dir_az >= 0 && position.dir_az < 360 && Math.abs(position.dir_el) <= 90 && position.range > 0);
        assertEquals(437.345, frequency.downlink, 0);
        // the downlink as received: shifted by the range rate (km/s), a few kHz at most
        assertEquals(437.345 * (1 - position.range_rate / 299792.458), frequency.downlink_dopp, 1e-6);
        assertNotEquals(frequency.downlink, frequency.downlink_dopp, 1e-6);
    }
}
