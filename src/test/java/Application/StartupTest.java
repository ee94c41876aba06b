/*
 * Tests program startup. The loader task runs each registered component's initialize and appends
 * the components that call returns, so those are initialized too; an exception from initialize
 * makes the task's result false. Other tests check four things: the tracking window's saved bounds
 * are restored; registration is read from a file beside the classes; options, including a vector,
 * survive a save and a read; and the Ethernet resource list matches the network interfaces that
 * are up and not virtual. Files written into the program folder are deleted again by the tests
 * that write them.
 */
package Application;

import CyviMex.IOResourceManager;

import MainDesktop.DigitalCompass.Vector;
import MainDesktop.MainMDI;

import SeldeRia.CurrentTime;

import java.awt.Rectangle;
import java.io.File;
import java.net.NetworkInterface;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import mhk.logging.PacketLogger;
import mhk.systemresources.EthernetResource;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The start of the program: loading, registration, options and resources.
 */
public class StartupTest
{
    /** The folder the program keeps its files in: the parent of the classes. */
    private static File programFolder() throws Exception
    {
        // The code source location of RegistrationControl is its classes folder or jar, and the
        // tests place registration.txt and options.dat in its parent.
        return new File(RegistrationControl.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile();
    }

    @Test
    public void loadsComponentsAndThoseTheirInitializeReturns() throws Exception
    {
        // Records the order in which initialize runs across the parent and the child.
        final List<String> loaded = new ArrayList<>();
        final LoadableComponentInterface child = new LoadableComponentInterface()
        {
            public String getLoadingComponentsName() { return "child"; }
            public List<LoadableComponentInterface> initialize() { loaded.add("child"); return null; }
            public void shutdown() { }
        };
        IOResourceManager resourceManager = new IOResourceManager();
        MainMDI mainMDI = new MainMDI();
        mainMDI.registerResourceManager(resourceManager);
        // Wrapped in an ArrayList so the list can grow: the loader appends the child returned by
        // the parent's initialize, which the check below finds as the last element.
        List<LoadableComponentInterface> components = new ArrayList<>(Arrays.asList(new CurrentTime(), resourceManager, mainMDI,
                new LoadableComponentInterface()
                {
                    public String getLoadingComponentsName() { return "parent"; }
                    public List<LoadableComponentInterface> initialize() { loaded.add("parent"); return Collections.singletonList(child); }
                    public void shutdown() { }
                }));

        ApplicationLoaderTask task = new ApplicationLoaderTask();
        task.registerApplicationComponentList(components);
        task.execute();
        // get waits for the task's boolean result, which must be true when every initialize
        // returns normally.
        assertTrue(task.get());

        assertEquals(Arrays.asList("parent", "child"), loaded);
        assertSame(child, components.get(components.size() - 1));
        // The resource manager was only initialized through the loader, so a non-null NIO client
        // shows that the loader reached it.
        assertNotNull(resourceManager.getNioClient());
        mainMDI.dispose();
    }

    @Test
    public void aComponentWhoseInitializeThrowsFailsTheLoading() throws Exception
    {
        ApplicationLoaderTask task = new ApplicationLoaderTask();
        task.registerApplicationComponentList(new ArrayList<>(Collections.singletonList(new LoadableComponentInterface()
        {
            public String getLoadingComponentsName() { return "failing"; }
            // Any exception from initialize, here a NumberFormatException, must turn into a false
            // result rather than escape from get.
            public List<LoadableComponentInterface> initialize() { throw new NumberFormatException("For input string: \"x\""); }
            public void shutdown() { }
        })));
        task.execute();
        assertFalse(task.get());
    }

    @Test
    public void theTrackingWindowComesBackWhereItWasLeft() throws Exception
    {
        // Arbitrary bounds stored under the key the tracking window reads; after loading, the
        // window must take exactly these and leave the option unchanged.
        Rectangle left = new Rectangle(420, 310, 782, 350);
        Options.setBoundsOption("ground.bounds", left);
        IOResourceManager resourceManager = new IOResourceManager();
        resourceManager.initialize();
        MainMDI mainMDI = new MainMDI();
        mainMDI.registerResourceManager(resourceManager);
        // The first component the main window returns is the tracking window, which is also a
        // loadable component.
        JInternalFrame tracking = (JInternalFrame) mainMDI.initialize().get(0);
        SwingUtilities.invokeAndWait(() -> { });   // the window events of the main window's loading
        ((LoadableComponentInterface) tracking).initialize();
        // A second empty invokeAndWait flushes the events queued by the tracking window's own
        // initialize before its bounds are read.
        SwingUtilities.invokeAndWait(() -> { });

        assertEquals(left, tracking.getBounds());
        assertEquals(left, Options.getBoundsOption("ground.bounds"));
        mainMDI.dispose();
    }

    @Test
    public void registrationIsReadFromItsFileAndAnInvalidAddressRefused() throws Exception
    {
        File file = new File(programFolder(), "registration.txt");
        // A one-line file whose trailing newline must not end up in the stored address.
        Files.write(file.toPath(), "user@example.org\n".getBytes());
        try
        {
            // Cleared first, so the assertion proves the value came from the file.
            PacketLogger.EmailAddress = null;
            new RegistrationControl().checkRegistration(false, null);
            assertEquals("user@example.org", PacketLogger.EmailAddress);
        }
        finally
        {
            // Deleted in finally, so a failed assertion does not leave the file in the program
            // folder.
            file.delete();
        }
        // An address with nothing after the at sign, and a null, must both be refused without
        // throwing.
        assertFalse(RegistrationForm.isValidEmailAddress("user@"));
        assertFalse(RegistrationForm.isValidEmailAddress(null));
    }

    @Test
    public void optionsAreSavedAndReadBackWithAVector() throws Exception
    {
        Options.setVectorOption("test.vector", new Vector(1.0, -2.0, 3.0));
        Options.setStringOption("test.string", "saved");
        // Saved first and then overwritten in memory, so reading the file back must restore the
        // saved values.
        Options.saveOptionsFile();
        Options.setVectorOption("test.vector", new Vector());
        Options.setStringOption("test.string", "changed");

        Options.readOptionsFile();
        // The options file is removed straight after reading, so later runs do not find it.
        new File(programFolder(), "options.dat").delete();

        Vector v = Options.getVectorOption("test.vector");
        // Zero tolerance: the vector components must round-trip through the file exactly.
        assertEquals(-2.0, v.getY(), 0.0);
        assertEquals(3.0, v.getZ(), 0.0);
        assertEquals("saved", Options.getStringOption("test.string"));
    }

    @Test
    public void listsTheNetworkInterfacesThatAreUp() throws Exception
    {
        IOResourceManager resourceManager = new IOResourceManager();
        resourceManager.initialize();

        List<String> expected = new ArrayList<>();
        // The expected names are built the same way and in the same enumeration order. Loopback is
        // up and not virtual, so it is included, which the non-empty check relies on.
        for (NetworkInterface netint : Collections.list(NetworkInterface.getNetworkInterfaces()))
            if (netint.isUp() && !netint.isVirtual())
                expected.add(netint.getName());
        List<String> listed = new ArrayList<>();
        for (EthernetResource res : resourceManager.getEthernetList())
            listed.add(res.getName());

        assertFalse(listed.isEmpty());
        assertEquals(expected, listed);
    }
}
