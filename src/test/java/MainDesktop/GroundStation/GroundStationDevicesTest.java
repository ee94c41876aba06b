package MainDesktop.GroundStation;

import CyviMex.IOResourceManager;

import devices.EthRadio;
import devices.KenwoodTS2000;
import devices.LeviRotator;
import devices.StandInDevice;
import devices.YaesuFT897D;
import devices.ZoliRotator;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import mhk.systemresources.ComPortResource;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The Antenna and Radio tabs drive each rotator and radio controller against
 * its stand-in device (serial ones on a socat pty pair, TCP ones on 127.0.0.1),
 * in the Hungarian locale, whose decimal comma the devices do not read.
 */
public class GroundStationDevicesTest
{
    private static final IOResourceManager resourceManager = new IOResourceManager();
    private static final Locale locale = Locale.getDefault();
    private Process socat;

    @BeforeClass
    public static void findResources()
    {
        Locale.setDefault(new Locale("hu", "HU"));
        resourceManager.initialize();
    }

    @AfterClass
    public static void restoreLocale()
    {
        Locale.setDefault(locale);
    }

    @After
    public void stopSocat() throws Exception
    {
        if (socat != null)
            socat.destroy();
    }

    @Test
    public void leviRotatorShowsThePositionAndParkingItIsTurnedTo() throws Exception
    {
        assertTurnsAndParks(serial("ttyUSB90", new LeviRotator()), 0, 90, 1);
    }

    @Test
    public void zoliRotatorShowsThePositionAndParkingItIsTurnedTo() throws Exception
    {
        assertTurnsAndParks(null, tcp(new ZoliRotator()), 340, 5);
    }

    @Test
    public void kenwoodShowsTheFrequencyItIsTunedTo() throws Exception
    {
        assertTunes(0, serial("ttyUSB91", new KenwoodTS2000()), 0, 0);
    }

    @Test
    public void ethernetRadioShowsTheFrequencyOfTheChannelItIsTunedTo() throws Exception
    {
        assertTunes(2, null, tcp(new EthRadio()), 3);
    }

    @Test
    public void radioThatCannotBeReachedIsNotConnected() throws Exception
    {
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        GroundStationRadioPanel panel = new GroundStationRadioPanel();
        connect(panel, "radioComboBox", 2, null, closed.getLocalPort(), "Connection failed");
        panel.trackFrequency(0, 437.41234, 437.5);
        assertTrue(resourceManager.getRadioController().isEmpty());
    }

    /** The FT-897D reports nothing back: its frequency is read from the stand-in. */
    @Test
    public void yaesuTakesTheFrequencyAndTheClarifierStepItIsTunedTo() throws Exception
    {
        YaesuFT897D yaesu = new YaesuFT897D();
        GroundStationRadioPanel panel = new GroundStationRadioPanel();
        connect(panel, "radioComboBox", 1, serial("ttyUSB92", yaesu), 0, "Connected");
        panel.trackFrequency(0, 437.41234, 437.5);
        panel.trackFrequency(0, 437.41734, 437.5);
        assertSoon(437.41734, () -> yaesu.getFrequency());
        disconnect(panel);
    }

    private void assertTurnsAndParks(String serialPort, int tcpPort, double parkAz, double parkEl) throws Exception
    {
        GroundStationAntennaPanel panel = new GroundStationAntennaPanel();
        connect(panel, "rotatorComboBox", serialPort == null ? 1 : 0, serialPort, tcpPort, "Connected");
        panel.trackAntenna(123, 45);
        assertSoon(String.format("%.2f", 123.0), () -> ((JLabel) field(panel, "azimuthLabel")).getText());
        assertSoon(String.format("%.2f", 45.0), () -> ((JLabel) field(panel, "elevationLabel")).getText());
        panel.trackAntennaParkingPosition();
        assertSoon(String.format("%.2f", parkAz), () -> ((JLabel) field(panel, "azimuthLabel")).getText());
        assertSoon(String.format("%.2f", parkEl), () -> ((JLabel) field(panel, "elevationLabel")).getText());
        disconnect(panel);
    }

    /** A connected radio is also keyed by the transmitter, until it is disconnected. */
    private void assertTunes(int type, String serialPort, int tcpPort, int radioNumber) throws Exception
    {
        GroundStationRadioPanel panel = new GroundStationRadioPanel();
        connect(panel, "radioComboBox", type, serialPort, tcpPort, "Connected");
        assertEquals(1, resourceManager.getRadioController().size());
        panel.trackFrequency(radioNumber, 437.41234, 437.5);
        assertSoon(String.format("%.5f", 437.41234), () -> ((JTable) field(panel, "radioTable")).getValueAt(radioNumber, 1));
        disconnect(panel);
        assertEquals(0, resourceManager.getRadioController().size());
    }

    /** Makes a pty pair, /dev/NAME for jssc and a far end that the device serves. */
    private String serial(String name, StandInDevice device) throws Exception
    {
        String far = "/tmp/gndclient-test-" + name;
        socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=/dev/" + name, "pty,raw,echo=0,link=" + far).start();
        assertSoon(true, () -> new File(far).exists() && new File("/dev/" + name).exists());
        RandomAccessFile pty = new RandomAccessFile(far, "rw");
        start(() -> device.serveSerial(pty));
        return "/dev/" + name;
    }

    private static int tcp(StandInDevice device) throws Exception
    {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        start(() -> device.serveTcp(server));
        return server.getLocalPort();
    }

    private interface Serving
    {
        void serve() throws Exception;
    }

    private static void start(Serving device)
    {
        Thread thread = new Thread(() -> {
            try
            {
                device.serve();
            }
            catch (Exception ex)
            {
                // the port closed
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /** Picks the device and its serial port (from the refreshed list) or TCP port, and connects. */
    private static void connect(JPanel panel, String typeBox, int type, String serialPort, int tcpPort, String connection)
            throws Exception
    {
        ((CyviMex.IOResourceDisplayInterface) panel).registerResourceManager(resourceManager);
        SwingUtilities.invokeAndWait(() -> {
            JComboBox<?> ports = field(panel, "serialPortComboBox");
            ((JComboBox<?>) field(panel, typeBox)).setSelectedIndex(type);
            ports.firePopupMenuWillBecomeVisible();
            if (serialPort != null)
                ports.setSelectedItem(new ComPortResource(0, serialPort));
            else
                ((JSpinner) field(panel, "portSpinner")).setValue(tcpPort);
            ((JButton) field(panel, "connectButton")).doClick();
        });
        assertSoon(connection, () -> ((JLabel) field(panel, "connectionLabel")).getText());
    }

    private static void disconnect(JPanel panel) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> ((JButton) field(panel, "disconnectButton")).doClick());
        assertSoon("Disconnected", () -> ((JLabel) field(panel, "connectionLabel")).getText());
    }

    /** Waits up to 5 s for the value to become the expected one. */
    private static void assertSoon(Object expected, Callable<Object> value) throws Exception
    {
        for (int i = 0; i < 100 && !expected.equals(value.call()); i++)
            Thread.sleep(50);
        assertEquals(expected, value.call());
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name)
    {
        try
        {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        }
        catch (ReflectiveOperationException ex)
        {
            throw new AssertionError(ex);
        }
    }
}
