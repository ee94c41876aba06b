/*
 * Drives the Antenna and Radio panels through their own Swing controls, reached by reflection,
 * against device objects that the test presets. Each device is served either over a socat
 * pseudo-terminal pair or on a loopback TCP server socket. Each check connects, polls a label or
 * table cell until it shows the expected position, frequency or TX state, then disconnects; one
 * test checks that an unreachable port leaves no radio controller registered. All tests share one
 * resource manager, and each serial test keeps its socat process in a field that is destroyed
 * after the test.
 */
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
import java.nio.file.Files;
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
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The Antenna and Radio tabs, connected to the stand-in of each rotator and
 * radio controller (serial ones on a socat pty pair, TCP ones on 127.0.0.1),
 * show the position or frequency that their poll reads back from the device,
 * which the test has set beforehand.
 */
public class GroundStationDevicesTest
{
    /**
     * Shared by every test, so the list of radio controllers it keeps can be checked across
     * connect and disconnect.
     */
    private static final IOResourceManager resourceManager = new IOResourceManager();
    /**
     * The device name is appended, e.g. /tmp/gndclient-test-ttyUSB90 for the far end of the
     * ttyUSB90 pair.
     */
    private static final String FAR = "/tmp/gndclient-test-";
    private Process socat;

    @BeforeClass
    public static void findResources()
    {
        resourceManager.initialize();
    }

    @After
    public void stopSocat() throws Exception
    {
        // Only serial tests start socat; TCP tests leave the field null.
        if (socat != null)
            socat.destroy();
    }

    @Test
    public void leviRotatorShowsThePositionItReports() throws Exception
    {
        // Type index 0 on a serial port; the preset sets 123 and 45 degrees, expected as 123.00
        // and 45.00.
        assertShowsPosition(serial("ttyUSB90", preset(new LeviRotator(), "W123 045\r\n")), 0, 123, 45);
    }

    @Test
    public void zoliRotatorShowsThePositionItReports() throws Exception
    {
        // A null serial port selects type index 1 and the TCP port instead; the preset sets 123.45
        // and 45.67 degrees.
        assertShowsPosition(null, tcp(preset(new ZoliRotator(), "##ASP=+123.45\r\n##ESP=+045.67\r\n")), 123.45, 45.67);
    }

    @Test
    public void kenwoodShowsTheFrequencyItReports() throws Exception
    {
        // Type 0 on a serial port; the preset sets 437412340 Hz, which row 0 must show as
        // 437.41234.
        assertShowsFrequency(0, serial("ttyUSB91", preset(new KenwoodTS2000(), "FA00437412340;")), 0, 0);
    }

    @Test
    public void kenwoodShowsItIsTransmitting() throws Exception
    {
        GroundStationRadioPanel panel = new GroundStationRadioPanel();
        connect(panel, "radioComboBox", 0, serial("ttyUSB91", preset(new KenwoodTS2000(), "TX;")), 0, "Connected");
        // Column 3 of the radio's row shows the transmit state that the poll reads.
        assertSoon("TX", () -> ((JTable) field(panel, "radioTable")).getValueAt(0, 3));
        disconnect(panel);
    }

    @Test
    public void ethernetRadioShowsTheFrequencyOfTheChannelItReports() throws Exception
    {
        // Type 2 is the TCP radio; the preset tunes channel 3, so row 3 must show the frequency.
        assertShowsFrequency(2, null, tcp(preset(new EthRadio(), "##SF3437.41234\r\n")), 3);
    }

    @Test
    public void radioThatCannotBeReachedIsNotConnected() throws Exception
    {
        // A loopback port that is bound and then closed at once, so the connect attempt is
        // refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        connect(new GroundStationRadioPanel(), "radioComboBox", 2, null, closed.getLocalPort(), "Connection failed");
        // A failed connect must not leave a controller in the shared resource manager.
        assertTrue(resourceManager.getRadioController().isEmpty());
    }

    /** The FT-897D reports nothing back and is sent nothing on Connect: its end of the pty pair comes up when Connect opens ours. */
    @Test
    public void yaesuIsReachedByConnect() throws Exception
    {
        GroundStationRadioPanel panel = new GroundStationRadioPanel();
        String port = serial("ttyUSB92", new YaesuFT897D());
        // The far end must not exist before Connect, so its later appearance shows that Connect
        // opened the port.
        assertFalse(new File(FAR + "ttyUSB92").exists());
        connect(panel, "radioComboBox", 1, port, 0, "Connected");
        assertSoon(true, () -> new File(FAR + "ttyUSB92").exists());
        disconnect(panel);
    }

    private void assertShowsPosition(String serialPort, int tcpPort, double az, double el) throws Exception
    {
        GroundStationAntennaPanel panel = new GroundStationAntennaPanel();
        // Index 0 is the serial rotator and index 1 the TCP one, chosen by whether a serial port
        // is given.
        connect(panel, "rotatorComboBox", serialPort == null ? 1 : 0, serialPort, tcpPort, "Connected");
        // Both labels are compared with two-decimal strings made by the same default-locale
        // format, so 45 is expected as 45.00.
        assertSoon(String.format("%.2f", az), () -> ((JLabel) field(panel, "azimuthLabel")).getText());
        assertSoon(String.format("%.2f", el), () -> ((JLabel) field(panel, "elevationLabel")).getText());
        disconnect(panel);
    }

    /** The radio has been tuned to 437.41234 MHz; a connected one is also keyed by the transmitter, until disconnected. */
    private void assertShowsFrequency(int type, String serialPort, int tcpPort, int radioNumber) throws Exception
    {
        GroundStationRadioPanel panel = new GroundStationRadioPanel();
        connect(panel, "radioComboBox", type, serialPort, tcpPort, "Connected");
        // Exactly one controller is registered while connected, and none after Disconnect.
        assertEquals(1, resourceManager.getRadioController().size());
        // Column 1 of the radio's row holds the frequency as a five-decimal string.
        assertSoon(String.format("%.5f", 437.41234), () -> ((JTable) field(panel, "radioTable")).getValueAt(radioNumber, 1));
        disconnect(panel);
        assertEquals(0, resourceManager.getRadioController().size());
    }

    /** Sets the device beforehand by its own command, which it reads as from its port. */
    private static <D extends StandInDevice> D preset(D device, String command) throws Exception
    {
        // serveSerial reads the command from the file and returns here on the calling thread,
        // unlike the threaded serving in serial and tcp, so the file can be deleted straight
        // after.
        File file = File.createTempFile("gndclient-test", null);
        Files.write(file.toPath(), command.getBytes());
        device.serveSerial(new RandomAccessFile(file, "rw"));
        file.delete();
        return device;
    }

    /** Makes a pty pair, /dev/NAME for jssc and a far end that the device serves, which socat makes once /dev/NAME is opened. */
    private String serial(String name, StandInDevice device) throws Exception
    {
        File far = new File(FAR + name);
        far.delete();
        // wait-slave holds socat until the /dev side is opened before it makes the far link; raw
        // and echo=0 pass bytes unchanged and without echo.
        socat = new ProcessBuilder("socat", "pty,raw,echo=0,wait-slave,link=/dev/" + name, "pty,raw,echo=0,link=" + far).start();
        // Waits up to 5 s for the /dev link, so that the panel's port refresh can list it.
        assertSoon(true, () -> new File("/dev/" + name).exists());
        // The device serves on its own daemon thread, checking every 50 ms until the far end
        // exists.
        start(() -> {
            while (!far.exists())
                Thread.sleep(50);
            device.serveSerial(new RandomAccessFile(far, "rw"));
        });
        return "/dev/" + name;
    }

    private static int tcp(StandInDevice device) throws Exception
    {
        // Port 0 takes a free loopback port; a backlog of 1 covers the single connection the panel
        // makes.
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
        // Daemon threads keep nothing alive if serving never ends.
        thread.setDaemon(true);
        thread.start();
    }

    /** Picks the device and its serial port (from the refreshed list) or TCP port, and connects. */
    private static void connect(JPanel panel, String typeBox, int type, String serialPort, int tcpPort, String connection)
            throws Exception
    {
        ((CyviMex.IOResourceDisplayInterface) panel).registerResourceManager(resourceManager);
        // All control changes and the click run in one event-thread task, so the panel sees them
        // in this order.
        SwingUtilities.invokeAndWait(() -> {
            JComboBox<?> ports = field(panel, "serialPortComboBox");
            ((JComboBox<?>) field(panel, typeBox)).setSelectedIndex(type);
            // Firing the popup event refreshes the panel's serial port list, so the new pty can be
            // selected.
            ports.firePopupMenuWillBecomeVisible();
            if (serialPort != null)
                ports.setSelectedItem(new ComPortResource(0, serialPort));
            else
                ((JSpinner) field(panel, "portSpinner")).setValue(tcpPort);
            ((JButton) field(panel, "connectButton")).doClick();
        });
        // The click only starts connecting, so the label is polled until it shows the expected
        // text.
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
        // Up to 100 tries 50 ms apart; the final assertEquals reports the last value if it never
        // matched.
        for (int i = 0; i < 100 && !expected.equals(value.call()); i++)
            Thread.sleep(50);
        assertEquals(expected, value.call());
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name)
    {
        try
        {
            // getDeclaredField searches only the object's own class, so every named component must
            // be declared there and not in a superclass.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        }
        catch (ReflectiveOperationException ex)
        {
            // A missing field fails the test as an assertion rather than as a checked exception.
            throw new AssertionError(ex);
        }
    }
}
