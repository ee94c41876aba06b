/*
 * Builds file packets with the satellite library's packFile, feeds them to a controller as if they
 * came from the radio, and drives the file panel's save buttons and their dialogs. One controller
 * is shared by every test, while each test gets its own panel and temporary folder. The panel is
 * registered as the controller's packet display on each receive. The file-chooser and error
 * dialogs are modal, so clicks are posted with invokeLater and the test thread polls the open
 * windows to find the dialog and answer it. Saved files are compared byte by byte with the source,
 * or read back as CSV rows.
 */
package MainDesktop.Satellites;

import Application.ApplicationLoaderTask;
import Application.LoadableComponentInterface;

import MainDesktop.GroundStation.GroundStationInternalFrame;
import MainDesktop.Satellites.Masat1.Masat1Controller;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import masat1.telemetry.packet.Masat1_GeneralTCTMPacket;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import satellite.Masat1Satellite;

import static org.junit.Assert.*;

/**
 * Downloading files: file packets made as the stand-in satellite makes them,
 * received by the controller, joined by the file panel and saved with its buttons.
 */
public class SatelliteFilePanelTest
{
    /**
     * A new temporary folder is created for each test, so saved files from one test never affect
     * another.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    /**
     * Static so that the ground-station load in startController runs once for the whole class; the
     * panel, in contrast, is new for each test because JUnit creates a new instance per test.
     */
    private static Masat1Controller controller;
    private final SatelliteFilePanel panel = new SatelliteFilePanel();

    @BeforeClass
    public static void startController() throws Exception
    {
        GroundStationInternalFrame groundStation = new GroundStationInternalFrame();
        ApplicationLoaderTask loader = new ApplicationLoaderTask();
        loader.registerApplicationComponentList(new ArrayList<LoadableComponentInterface>(List.of(groundStation)));
        loader.execute();
        loader.get();
        controller = new Masat1Controller();
        controller.registerGroundStationInternalFrame(groundStation);
    }

    /** Receives the packets as bytes, as from the radio, and selects the first file. */
    private void receive(List<Masat1_GeneralTCTMPacket> packets) throws Exception
    {
        // Registered again on every call, because each test has a fresh panel but shares the
        // controller.
        controller.registerSatellitePacketViewInterface(panel);
        for (Masat1_GeneralTCTMPacket sent : packets)
        {
            // Each packet is rebuilt from its raw bytes, so the controller parses it the way it
            // would parse radio data rather than reusing the sent object.
            Masat1_GeneralTCTMPacket packet = new Masat1_GeneralTCTMPacket(sent.getData(), Masat1_GeneralTCTMPacket.OnlineType.NO);
            packet.setReceivedTime(new Timestamp(System.currentTimeMillis()));
            controller.feedWithPacket(packet);
        }
        // Selecting row 0 enables the save buttons for that file; it runs on the EDT because it
        // changes a Swing table.
        SwingUtilities.invokeAndWait(() -> find(panel, JTable.class, null).setRowSelectionInterval(0, 0));
    }

    /**
     * Depth-first search that returns the first component of the kind in container order, or null.
     * When text is given, the match is cast to AbstractButton, so text may only be used when
     * searching for buttons.
     */
    private static <T> T find(Container container, Class<T> kind, String text)
    {
        for (Component c : container.getComponents())
        {
            if (kind.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText())))
            {
                return kind.cast(c);
            }
            // Non-container children return null here, and the search moves on to the next
            // sibling.
            T found = c instanceof Container ? find((Container) c, kind, text) : null;
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    /** Clicks a save button and answers its file dialog with the name, or cancels it if null. */
    private void save(String button, File name) throws Exception
    {
        // Fails early if the button is disabled, since doClick on a disabled button would open no
        // dialog and the loop below would never end.
        assertTrue(find(panel, JButton.class, button).isEnabled());
        // Posted with invokeLater, not invokeAndWait, because the click opens a modal dialog that
        // does not return until it is answered below.
        SwingUtilities.invokeLater(() -> find(panel, JButton.class, button).doClick());
        JFileChooser chooser = null;
        // Polls every 50 ms with no limit until a showing dialog containing a file chooser
        // appears.
        while (chooser == null)
        {
            Thread.sleep(50);
            for (Window w : Window.getWindows())
            {
                // Keeps the chooser already found when a later window in the list has none, so a
                // match is not overwritten with null.
                chooser = w instanceof JDialog && w.isShowing() ? find(w, JFileChooser.class, null) : chooser;
            }
        }
        final JFileChooser c = chooser;
        SwingUtilities.invokeAndWait(() -> {
            if (name == null)
            {
                c.cancelSelection();
            }
            else
            {
                c.setSelectedFile(name);
                c.approveSelection();
            }
        });
        // The empty task waits until the click handler, which resumes after the dialog closes, has
        // finished writing, so the caller can read the file.
        SwingUtilities.invokeAndWait(() -> {});
    }

    /** @return the message of the error dialog shown, which it closes, or null if none is shown */
    private String error() throws Exception
    {
        for (Window w : Window.getWindows())
        {
            // Only showing dialogs are examined, so a pane already answered and closed is not
            // found again; the last test relies on this to get null.
            JOptionPane pane = w instanceof JDialog && w.isShowing() ? find(w, JOptionPane.class, null) : null;
            if (pane != null)
            {
                // Setting the value on the EDT closes the option pane's dialog; the message is
                // read afterwards.
                SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
                return pane.getMessage().toString();
            }
        }
        return null;
    }

    private File image() throws Exception
    {
        // The 40 by 30 pixels are filled from a Random seeded with 1, so the JPEG has the same
        // bytes in every run. The noise also keeps the file large enough to pack into at least 30
        // packets, which the subList(5, 30) in the first test requires.
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int i = 0; i < 40 * 30; i++)
        {
            image.setRGB(i % 40, i / 40, random.nextInt());
        }
        File file = dir.newFile("sent.jpg");
        ImageIO.write(image, "jpg", file);
        return file;
    }

    @Test
    public void anImageReceivedOutOfOrderIsSavedAsSentAndCancelSavesNothing() throws Exception
    {
        File sent = image();
        List<Masat1_GeneralTCTMPacket> packets = Masat1Satellite.packFile(3, sent);
        // Swapping the first and last packets and reversing positions 5 to 29 means the panel must
        // reorder the parts itself to rebuild the file.
        Collections.swap(packets, 0, packets.size() - 1);
        Collections.reverse(packets.subList(5, 30));
        receive(packets);

        // Cancelling must not fall back to a default name: no default.jpeg may appear in the
        // working directory.
        save("Save binary", null);
        assertFalse(new File("default.jpeg").exists());
        save("Save binary", new File(dir.getRoot(), "saved"));
        // The panel adds the .jpeg extension to the chosen name "saved".
        assertArrayEquals(Files.readAllBytes(sent.toPath()), Files.readAllBytes(new File(dir.getRoot(), "saved.jpeg").toPath()));
    }

    @Test
    public void aDataFilesCsvHoldsThePackedSamples() throws Exception
    {
        // The first channel's samples are i * 2011 for i from 0 to 29, so they run from 0 to
        // 58319; the second channel's samples include 65535 and 0.
        List<String> first = new ArrayList<String>(), second = List.of("7", "65535", "0");
        for (int i = 0; i < 30; i++)
        {
            first.add(String.valueOf(i * 2011));
        }
        File samples = dir.newFile("samples.txt");
        // The first channel is split across two lines with the second channel between them, so the
        // CSV column must join 20 and then 10 samples in order.
        Files.write(samples.toPath(), List.of("0x21 " + String.join(" ", first.subList(0, 20)),
            "0x2B " + String.join(" ", second), "0x21 " + String.join(" ", first.subList(20, 30))));
        receive(Masat1Satellite.packFile(4, samples));

        save("Save text", new File(dir.getRoot(), "data"));
        List<String> rows = Files.readAllLines(new File(dir.getRoot(), "data.csv").toPath());
        // 33 and 43 are the decimal forms of the channel IDs 0x21 and 0x2B.
        assertEquals("Channel ID;33;;Channel ID;43;;", rows.get(0));
        List<String> column1 = new ArrayList<String>(), column2 = new ArrayList<String>();
        // Sample values are read from row 10 onward; cells 2 and 5 hold the two channels.
        for (String row : rows.subList(10, rows.size()))
        {
            String[] cell = row.split(";");
            // String.split drops trailing empty strings, so rows past the end of the shorter
            // column have fewer cells; the length checks skip them.
            if (cell.length > 2)
            {
                column1.add(cell[2]);
            }
            if (cell.length > 5)
            {
                column2.add(cell[5]);
            }
        }
        assertEquals(first, column1);
        assertEquals(second, column2);
    }

    @Test
    public void aFileWithAPartMissingIsSavedWithZerosInItsPlaceAndThePartLaterInTheNextSave() throws Exception
    {
        File sent = image();
        List<Masat1_GeneralTCTMPacket> packets = Masat1Satellite.packFile(5, sent);
        Masat1_GeneralTCTMPacket missing = packets.remove(7);
        receive(packets);

        // Column 2 shows the count as received over total; with N packets packed and one removed,
        // it reads "N-1 / N".
        assertEquals(packets.size() + " / " + (packets.size() + 1), find(panel, JTable.class, null).getValueAt(0, 2));
        save("Save binary", new File(dir.getRoot(), "saved"));
        byte[] expected = Files.readAllBytes(sent.toPath());
        // the first part of a package carries 22 bytes of the image after its header, the others 26
        Arrays.fill(expected, 22 + 6 * 26, 22 + 7 * 26, (byte) 0);
        assertArrayEquals(expected, Files.readAllBytes(new File(dir.getRoot(), "saved.jpeg").toPath()));

        // Receiving the missing part later fills the gap in the same file, so the next save
        // matches the source exactly.
        receive(List.of(missing));
        save("Save binary", new File(dir.getRoot(), "saved"));
        assertArrayEquals(Files.readAllBytes(sent.toPath()), Files.readAllBytes(new File(dir.getRoot(), "saved.jpeg").toPath()));
    }

    @Test
    public void aSaveIntoAFolderThatIsNotThereSaysItFailed() throws Exception
    {
        File samples = dir.newFile("samples.txt");
        Files.write(samples.toPath(), List.of("0x21 100 200 300"));
        // Two files with different IDs give two table rows; receive selects row 0 each time.
        receive(Masat1Satellite.packFile(6, image()));
        receive(Masat1Satellite.packFile(7, samples));
        // The parent folder "missing" is never created, so each save into it must fail.
        File saved = new File(dir.getRoot(), "missing/saved");

        save("Save binary", saved);
        // String.valueOf turns a null result into "null", so a missing dialog fails the assertion
        // instead of throwing a NullPointerException.
        assertTrue(String.valueOf(error()).startsWith("The file could not be saved"));
        SwingUtilities.invokeAndWait(() -> find(panel, JTable.class, null).setRowSelectionInterval(1, 1));
        save("Save binary", saved);
        assertTrue(String.valueOf(error()).startsWith("The file could not be saved"));
        save("Save text", saved);
        assertTrue(String.valueOf(error()).startsWith("The file could not be saved"));
        // After the three failures have been answered, no error dialog may be left showing.
        assertNull(error());
    }
}
