/*
 * Runs the Settings flow panel end to end against files and pseudo-terminals. Masat1Satellite.main
 * writes the packets for values.txt into a file, used here as the capture WAV and, under a .log
 * name, as a packet log. System properties point capture at that WAV and playback at sent.wav, and
 * socat links two ptys as /dev/ttyUSB98 and /dev/ttyUSB99. Each test builds a new controller with
 * its flow and packets panels through startTabs, presses buttons read by reflection on the Swing
 * thread, and polls results with assertSoon. The day's packet log is moved aside around each test,
 * so the log lines counted are that test's alone.
 */
package MainDesktop.Satellites;

import Application.ApplicationLoaderTask;
import Application.LoadableComponentInterface;

import CyviMex.IOResourceManager;

import MainDesktop.GroundStation.GroundStationInternalFrame;
import MainDesktop.MainMDI;
import MainDesktop.Satellites.Masat1.Masat1Controller;
import MainDesktop.Satellites.Packets.ReceivedPacketsTableModel;

import SeldeRia.CurrentTime;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import masat1.Masat1Codec;
import masat1.telemetry.packet.Masat1_GeneralTCTMPacket;
import masat1.telemetry.packet.datafield.OBC.Masat1_PacketDF_OBC_PerFunc;
import masat1.telemetry.packet.datafield.OBC.OBCFunctions;
import masat1.telemetry.packet.datafield.OBC.OBCStartStop;
import masat1.telemetry.packet.header.Masat1_Acknowledgement;
import masat1.telemetry.packet.header.Masat1_ApplicationProcessID;
import masat1.telemetry.packet.header.Masat1_PacketType;
import masat1.telemetry.packet.header.Masat1_SequenceFlag;
import masat1.telemetry.packet.header.Masat1_ServiceSubType;
import masat1.telemetry.packet.header.Masat1_ServiceType;
import masat1.telemetry.packet.header.Masat1_TCTMPacketHeader;
import mhk.audio.modem.AFSKDemodulator;
import mhk.systemresources.ComPortResource;

import satellite.Masat1Satellite;

import usbreceiver.MasatUsbReceiver;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The Settings tab with the sound-card stand-in (a WAV file heard, a WAV file
 * recorded) and two serial ports of a socat pty pair.
 */
public class SatelliteTCTMFlowPanelTest
{
    /**
     * Every file the tests make lives here, under the system temporary folder.
     */
    private static final File folder = new File(System.getProperty("java.io.tmpdir"), "gndclient-flow-test");
    /**
     * sent receives what the playback device writes, values holds one "id value" pair per line,
     * and received is the generated capture audio.
     */
    private static final File sent = new File(folder, "sent.wav"), values = new File(folder, "values.txt"), received = new File(folder, "masat1.wav");
    /**
     * Holds the real day's log while a test runs, so the test can count only its own lines.
     */
    private static final File daysLogAside = new File(folder, "days.log");
    /**
     * Shared by all tests: loaded once in makeSoundCardAndPorts, then registered with each new
     * controller and flow panel in startTabs.
     */
    private static final IOResourceManager resourceManager = new IOResourceManager();
    private static final GroundStationInternalFrame groundStation = new GroundStationInternalFrame();
    /**
     * Kept so the pty pair can be ended after the class.
     */
    private static Process socat;
    /**
     * Set by startTabs; the tests use it only after calling it.
     */
    private Masat1Controller controller;
    private SatellitePacketsPanel packetsPanel;

    @BeforeClass
    public static void makeSoundCardAndPorts() throws Exception
    {
        // mkdirs returns false when the folder already exists, which is fine here.
        folder.mkdirs();
        // Two values, which the tests expect to arrive as two packets; 3.92 is read back as the
        // first value of the second packet.
        Files.write(values.toPath(), "0x21 3.92\n0x120 87\n".getBytes());
        // Writes the capture WAV once for all tests.
        Masat1Satellite.main(new String[] { values.getPath(), received.getPath() });
        // The error test changes the playback path for one step and sets it back in a finally
        // block.
        System.setProperty("soundcard.capture", received.getPath());
        System.setProperty("soundcard.playback", sent.getPath());
        // Two raw ptys without echo: bytes written to one come out of the other, so a receiver on
        // ttyUSB99 reaches the panel on ttyUSB98.
        socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=/dev/ttyUSB98", "pty,raw,echo=0,link=/dev/ttyUSB99").start();
        // socat makes the links after start returns, so this waits up to about 10 s (100 polls of
        // 100 ms) before anything opens them.
        assertSoon(true, () -> new File("/dev/ttyUSB99").exists());
        // Blocks until the loader has finished loading both shared components.
        load(new CurrentTime(), resourceManager, groundStation);
    }

    @AfterClass
    public static void removeSoundCardAndPorts()
    {
        System.clearProperty("soundcard.capture");
        System.clearProperty("soundcard.playback");
        // Ending socat closes the ptys, which ends the USB receiver thread of the serial test
        // through its IOException.
        socat.destroy();
    }

    /** The tests' packets are logged in a day's log of their own: the one there is put aside meanwhile. */
    @Before
    public void putTheDaysLogAside()
    {
        // renameTo returns false when no log exists yet; then nothing is put aside and nothing is
        // brought back.
        daysLog().renameTo(daysLogAside);
    }

    @After
    public void bringTheDaysLogBack()
    {
        // Removes the log this test wrote before the saved one takes its name again.
        daysLog().delete();
        daysLogAside.renameTo(daysLog());
    }

    @Test
    public void startReceivingShowsThePacketsOfTheSoundCardInThePacketsTab() throws Exception
    {
        SatelliteTCTMFlowPanel flowPanel = startTabs();
        // Audio was chosen by startTabs, so this starts decoding the capture WAV.
        click(flowPanel, "audioStartButton");
        // The packets panel's private table model, read by reflection.
        ReceivedPacketsTableModel packets = (ReceivedPacketsTableModel) field(packetsPanel, "recTableModel");
        // Decoding runs off the calling thread, so the two rows are polled for rather than
        // expected at once.
        assertSoon(2, packets::getRowCount);
        click(flowPanel, "audioStopButton");
        // Rows are in arrival order: the first packet is a COM packet and the second carries 3.92
        // as its first value.
        assertEquals(Masat1_ApplicationProcessID.COM, packets.getItem(0).getHeader().getApid());
        assertEquals(3.92f, packets.getItem(1).getDatafield().getDataList().get(0).getValue());
    }

    @Test
    public void startReceivingOnADeviceThatCannotBeOpenedShowsAnErrorAndStaysStopped() throws Exception
    {
        SatelliteTCTMFlowPanel flowPanel = startTabs();
        // A folder that does not exist, so opening the playback file fails.
        System.setProperty("soundcard.playback", new File(folder, "missing/sent.wav").getPath());
        try
        {
            assertStartShowsAnErrorAndStaysStopped(flowPanel, "audioStartButton", "audioStopButton");
        }
        finally
        {
            System.setProperty("soundcard.playback", sent.getPath());
        }

        // the USB receiver's port is chosen, then unplugged
        Path port = Paths.get("/dev/ttyUSB98");
        // Keeps the pty the link points to, so the finally block can restore the link for later
        // tests.
        Path pty = Files.readSymbolicLink(port);
        JComboBox<?> interfaces = (JComboBox<?>) field(flowPanel, "elnoZoComboBox");
        JComboBox<?> ports = (JComboBox<?>) field(flowPanel, "serialPortNameComboBox");
        SwingUtilities.invokeAndWait(() -> {
            interfaces.setSelectedItem(ElnoZoEnum.MASAT1_CONTROLLER);
            // Selection is done on the Swing thread, interface first so the port box applies to
            // the USB receiver path.
            ports.setSelectedItem(new ComPortResource(0, port.toString()));
        });
        // Deleting only the link leaves socat running but makes opening /dev/ttyUSB98 fail.
        Files.delete(port);
        try
        {
            assertStartShowsAnErrorAndStaysStopped(flowPanel, "serialStartButton", "serialStopButton");
        }
        finally
        {
            Files.createSymbolicLink(port, pty);
        }
    }

    private static void assertStartShowsAnErrorAndStaysStopped(SatelliteTCTMFlowPanel flowPanel, String start, String stop)
            throws Exception
    {
        // invokeLater, not invokeAndWait: a modal error dialog shown inside doClick would hold the
        // Swing thread, and invokeAndWait would wait until it closed.
        SwingUtilities.invokeLater(((JButton) field(flowPanel, start))::doClick);
        // A one-element array, so the lambda below can store the dialog it finds.
        Window[] error = new Window[1];
        assertSoon(true, () -> {
            // Any showing JDialog counts as the error, so no other dialog may be open at this
            // point.
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing()) error[0] = w;
            return error[0] != null;
        });
        // Disposing the dialog lets the click handler that showed it return.
        SwingUtilities.invokeAndWait(error[0]::dispose);
        // An empty task queued after the dispose runs only once earlier events are done, so the
        // button states below are final.
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(((JButton) field(flowPanel, start)).isEnabled());
        assertFalse(((JButton) field(flowPanel, stop)).isEnabled());
    }

    @Test
    public void startReceivingShowsThePacketsOfTheMasatUsbReceiverInThePacketsTab() throws Exception
    {
        // Runs the USB receiver on the other end of the pty pair, sending the packets for
        // values.txt.
        Thread receiver = new Thread(() -> {
            try
            {
                MasatUsbReceiver.main(new String[] { "/dev/ttyUSB99", values.getPath() });
            }
            catch (IOException ex)
            {
                // the pty closed
            }
        });
        // A daemon thread, so a receiver still blocked on the pty does not keep the JVM running.
        receiver.setDaemon(true);
        receiver.start();
        SatelliteTCTMFlowPanel flowPanel = startTabs();
        JComboBox<?> interfaces = (JComboBox<?>) field(flowPanel, "elnoZoComboBox");
        JComboBox<?> ports = (JComboBox<?>) field(flowPanel, "serialPortNameComboBox");
        SwingUtilities.invokeAndWait(() -> {
            interfaces.setSelectedItem(ElnoZoEnum.MASAT1_CONTROLLER);
            ports.setSelectedItem(new ComPortResource(0, "/dev/ttyUSB98"));
        });
        // The serial path needs the interface and port chosen above before Start.
        click(flowPanel, "serialStartButton");
        ReceivedPacketsTableModel packets = (ReceivedPacketsTableModel) field(packetsPanel, "recTableModel");
        assertSoon(2, packets::getRowCount);
        click(flowPanel, "serialStopButton");
        // Compared as sets, since only which APIDs arrive is checked, not their order.
        assertEquals(Set.of(Masat1_ApplicationProcessID.COM, Masat1_ApplicationProcessID.EPS),
            Set.of(packets.getItem(0).getHeader().getApid(), packets.getItem(1).getHeader().getApid()));
    }

    @Test
    public void anOpenedWavFileIsDecodedIntoThePacketsTab() throws Exception
    {
        SatelliteTCTMFlowPanel flowPanel = startTabs();
        // Waits for the playback's Stop button to go disabled, marking the end of the file.
        play(flowPanel, "openWavFileButton", "audioPlaybackFrame", received, true);
        ReceivedPacketsTableModel packets = (ReceivedPacketsTableModel) field(packetsPanel, "recTableModel");
        assertSoon(2, packets::getRowCount);
    }

    @Test
    public void aReceivedPacketIsWrittenToTheDaysLogWhichReplaysItOnce() throws Exception
    {
        SatelliteTCTMFlowPanel flowPanel = startTabs();
        // The second packet built from values.txt, taken as raw bytes and marked as not online.
        Masat1_GeneralTCTMPacket packet = new Masat1_GeneralTCTMPacket(
            Masat1Satellite.pack(Masat1Satellite.readValues(values)).get(1).getData(), Masat1_GeneralTCTMPacket.OnlineType.NO);
        // The received time is set because the log is chosen by the current UTC day.
        packet.setReceivedTime(new Timestamp(System.currentTimeMillis()));
        controller.feedWithPacket(packet);
        // Feeding one packet writes exactly one line to the day's log.
        assertEquals(1, Files.readAllLines(daysLog().toPath()).size());

        // Replays the day's log itself, which at this point holds the one fed packet.
        play(flowPanel, "openLogFileButton", "packetPlaybackFrame", daysLog(), true);
        ReceivedPacketsTableModel packets = (ReceivedPacketsTableModel) field(packetsPanel, "recTableModel");
        // Flushes the Swing queue so rows added by the replay are counted.
        SwingUtilities.invokeAndWait(() -> { });
        // One row from the feed and one from the replay: the log is read once, so the appended
        // line is not replayed in turn.
        assertEquals(2, packets.getRowCount());
        assertArrayEquals(packet.getData(), packets.getItem(0).getData());
        assertArrayEquals(packet.getData(), packets.getItem(1).getData());
        assertEquals(2, Files.readAllLines(daysLog().toPath()).size());   // the replayed packet is logged again
    }

    @Test
    public void stopEndsAReplay() throws Exception
    {
        SatelliteTCTMFlowPanel flowPanel = startTabs();
        // A separate log, so the replayed lines are not also read from the file being appended to.
        File log = new File(folder, "long.log");
        Masat1Satellite.main(new String[] { values.getPath(), log.getPath() });
        List<String> lines = Files.readAllLines(log.toPath());
        // 50000 copies of one packet make the replay last long enough to be stopped midway.
        Files.write(log.toPath(), Collections.nCopies(50000, lines.get(0)));

        // false returns right after Play, with the replay still running.
        Object playback = play(flowPanel, "openLogFileButton", "packetPlaybackFrame", log, false);
        click(playback, "stopButton");
        // each packet replayed is logged again
        int replayed = Files.readAllLines(daysLog().toPath()).size();
        // If the replay went on after Stop, the log would keep growing during this wait.
        Thread.sleep(500);
        assertEquals(replayed, Files.readAllLines(daysLog().toPath()).size());
        // Fewer than 50000 lines shows Stop came before the end of the file.
        assertTrue(replayed < 50000);
    }

    @Test
    public void aTelecommandSentIsPlayedAsAfskThatDecodesToIt() throws Exception
    {
        SatelliteTCTMFlowPanel flowPanel = startTabs();
        // Transmission goes out through the audio path, so the audio flow must be running.
        click(flowPanel, "audioStartButton");
        // A stand-alone OBC perform-function telecommand with both acceptance and execution
        // acknowledgements requested.
        Masat1_TCTMPacketHeader header = new Masat1_TCTMPacketHeader();
        header.setPacketType(Masat1_PacketType.TC);
        header.setSequenceCounter(1);
        header.setSequenceFlag(Masat1_SequenceFlag.STAND_ALONE);
        header.setApid(Masat1_ApplicationProcessID.OBC);
        header.setServiceType(Masat1_ServiceType.FUNCTION_MANAGEMENT_SERVICE);
        header.setServiceSubType(Masat1_ServiceSubType.PERFORM_FUNCTION);
        header.setAcceptanceAcknowledge(Masat1_Acknowledgement.ACK_ACCEPTANCE_FLAG);
        header.setExecutionAcknowledge(Masat1_Acknowledgement.ACK_EXECUTION_FLAG);
        Masat1_PacketDF_OBC_PerFunc datafield = new Masat1_PacketDF_OBC_PerFunc();
        datafield.setFunctions(OBCFunctions.BATTERY_HEATING);
        datafield.setStartStop(OBCStartStop.START);
        datafield.setBatteryHeatingLockTime(600L);
        datafield.setBatteryHeatingPWM(40);
        datafield.setExecutionDelayTime(0L);
        Masat1_GeneralTCTMPacket telecommand = new Masat1_GeneralTCTMPacket(header, datafield);
        // Queued for sending; the controller writes it as AFSK to sent.wav.
        controller.addTxPacket(telecommand);
        // Polls until decoding sent.wav gives exactly one packet, byte for byte the telecommand.
        assertSoon(List.of(Arrays.toString(telecommand.getData())), () -> decode(sent));
        click(flowPanel, "audioStopButton");
    }

    @Test
    public void theSavedSerialPortIsChosenAgainAtTheNextStart() throws Exception
    {
        // Picks ttyUSB99 in a first set of tabs; a second set, with a new controller and panel,
        // must come up with the same port chosen.
        JComboBox<?> ports = (JComboBox<?>) field(startTabs(), "serialPortNameComboBox");
        SwingUtilities.invokeAndWait(() -> ports.setSelectedItem(new ComPortResource(0, "/dev/ttyUSB99")));
        JComboBox<?> portsAgain = (JComboBox<?>) field(startTabs(), "serialPortNameComboBox");
        assertEquals("/dev/ttyUSB99", ((ComPortResource) portsAgain.getSelectedItem()).getName());
    }

    /** The Settings and Packets tabs of a new controller, joined as Masat1InternalFrame joins them, with Audio chosen. */
    private SatelliteTCTMFlowPanel startTabs() throws Exception
    {
        // A new controller for each call; the resource manager and ground-station frame are the
        // shared ones.
        controller = new Masat1Controller();
        controller.registerIOResourceManage(resourceManager);
        controller.registerGroundStationInternalFrame(groundStation);
        SatelliteTCTMFlowPanel flowPanel = new SatelliteTCTMFlowPanel(controller);
        flowPanel.registerResourceManager(resourceManager);
        flowPanel.registerSatelliteController(controller);
        flowPanel.registerSatelliteDecoderInterface(controller);
        flowPanel.registerMainMDI(new MainMDI());
        flowPanel.setSatelliteName("Masat-1");
        packetsPanel = new SatellitePacketsPanel();
        packetsPanel.registerSatelliteControllerInterface(controller);
        controller.registerSatellitePacketViewInterface(packetsPanel);
        // Blocks until the controller and both panels are loaded, so the combo boxes are filled
        // before they are used.
        load(controller, flowPanel, packetsPanel);
        JComboBox<?> interfaces = (JComboBox<?>) field(flowPanel, "elnoZoComboBox");
        // Audio is the default here; the serial tests switch to MASAT1_CONTROLLER afterwards.
        SwingUtilities.invokeAndWait(() -> interfaces.setSelectedItem(ElnoZoEnum.AUDIO));
        return flowPanel;
    }

    /** @return the packets that the WAV file decodes to, demodulated as the controller does (625 Bd, 875/2125 Hz) */
    private static List<String> decode(File wav) throws Exception
    {
        // 43750 samples per second, 16-bit signed big-endian mono: at 625 Bd that is 70 samples
        // per bit.
        AudioFormat format = new AudioFormat(43750, 16, 1, true, true);
        // The WAV is converted to that format and read whole into memory.
        ByteBuffer samples = ByteBuffer.wrap(AudioSystem.getAudioInputStream(format, AudioSystem.getAudioInputStream(wav)).readAllBytes());
        AFSKDemodulator demodulator = new AFSKDemodulator(format, 625, 875, 2125, 64);
        Masat1Codec codec = new Masat1Codec();
        List<String> packets = new ArrayList<>();
        while (samples.remaining() > 0)
        {
            // getShort reads big-endian as the format states; dividing by 32767 scales each sample
            // to about -1..1. The demodulator returns null until a frame is complete.
            byte[] frame = demodulator.demodulate(samples.getShort() / 32767f);
            byte[] packet = frame == null ? null : codec.decode(frame);
            // The codec returns null for a frame that is not a packet; such frames are skipped.
            if (packet != null)
                packets.add(Arrays.toString(packet));
        }
        return packets;
    }

    /**
     * Shows a playback window with the flow panel's button, chooses the file in
     * its Open file dialog and presses Play; then waits for the end if asked to.
     * @return the window
     */
    private static Object play(SatelliteTCTMFlowPanel flowPanel, String button, String window, File file, boolean toTheEnd) throws Exception
    {
        click(flowPanel, button);
        // The playback window is a private field of the flow panel, created or shown by the button
        // above.
        Object playback = field(flowPanel, window);
        JFileChooser chooser = (JFileChooser) field(playback, "fileChooser");
        // invokeLater, because the modal Open dialog would hold invokeAndWait until it closed.
        SwingUtilities.invokeLater(((JButton) field(playback, "openFileButton"))::doClick);
        assertSoon(true, chooser::isShowing);
        // Choosing and approving on the Swing thread closes the Open dialog with the file set.
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        click(playback, "playButton");
        if (toTheEnd)
            assertSoon(false, ((JButton) field(playback, "stopButton"))::isEnabled);
        return playback;
    }

    /** @return __LOG_FILES__/DAY/DAY.log, where the packets of the day (UTC) are logged */
    private static File daysLog()
    {
        // In UTC the zone letter prints as "UTC", giving names of the form
        // yyyy_MM_dd__UTC__Masat_1_Naplo.
        SimpleDateFormat day = new SimpleDateFormat("yyyy_MM_dd__z");
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        String name = day.format(new Date()) + "__Masat_1_Naplo";
        // A path relative to the working directory, with the same name for the folder and the
        // file.
        return new File(new File("__LOG_FILES__", name), name + ".log");
    }

    private static void load(LoadableComponentInterface... components) throws Exception
    {
        ApplicationLoaderTask loader = new ApplicationLoaderTask();
        loader.registerApplicationComponentList(new ArrayList<>(Arrays.asList(components)));
        loader.execute();
        // get blocks until the task has ended, so every component is loaded before the caller goes
        // on.
        loader.get();
    }

    private static void click(Object panel, String button) throws Exception
    {
        JButton b = (JButton) field(panel, button);
        // Clicks synchronously on the Swing thread; a modal dialog from the click would block
        // here, which is why some callers use invokeLater.
        SwingUtilities.invokeAndWait(b::doClick);
    }

    private static Object field(Object object, String name) throws Exception
    {
        // getDeclaredField looks only at the runtime class itself, not its superclasses, so the
        // name must be declared there.
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    private static <T> void assertSoon(T expected, Callable<T> actual) throws Exception
    {
        // Polls up to 100 times at 100 ms; expected must not be null, as equals is called on it.
        for (int i = 0; i < 100 && !expected.equals(actual.call()); i++)
            Thread.sleep(100);
        // Calls once more so a failure reports the last actual value against the expected one.
        assertEquals(expected, actual.call());
    }
}
