/*
 * Builds the main window: a desktop pane that holds internal frames, a File and a Window menu, and
 * a status bar showing network state and time. The constructor builds all Swing parts, so the
 * status labels exist before initialize runs. registerResourceManager must come before initialize,
 * which creates the resources tree, the ground station frame and the Masat-1 frame, and returns
 * the last two for further loading. Frames reach the desktop through invokeLater, so any thread
 * may add them. Closing the window and File > Exit both go through GNDClient.closeProgram.
 */
package MainDesktop;

import Application.GNDClient;
import Application.LoadableComponentInterface;
import Application.Options;
import Application.RegistrationControl;

import CyviMex.IOResourceDisplayInterface;
import CyviMex.IOResourceManager;
import CyviMex.IOResourceTree;

import MainDesktop.GroundStation.GroundStationInternalFrame;
import MainDesktop.Satellites.Masat1.Masat1InternalFrame;

import SeldeRia.SeldeRiaInterface;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Az alkalmazás főablaka: az ablakokat tartalmazó asztal, menü és állapotsor
 * (pontos idő, hálózati állapot).
 */
public class MainMDI extends JFrame implements LoadableComponentInterface, SeldeRiaInterface, IOResourceDisplayInterface
{
    /************************************************************************/
    /*                           ADATTAGOK                                  */
    /************************************************************************/
    private IOResourceManager resourceManager;

    /**
     * Holds the internal frames; windowMenuSelected lists whatever is on it, so a frame added here
     * shows up in the Window menu.
     */
    private JDesktopPane desktopPane;
    /**
     * Right side of the status bar; it holds a single space until setCurrentTime writes the first
     * time.
     */
    private JLabel timeLabel;
    private JLabel networkLabel;
    /**
     * Its items are rebuilt from the desktop's frames each time the menu opens, so items added
     * elsewhere would be lost.
     */
    private JMenu windowMenu;

    /************************************************************************/
    /*                        PUBLIKUS METÓDUSOK                            */
    /************************************************************************/
    /**
     * Konstruktor: a vizuális komponensek létrehozása. Az állapotsor már
     * ekkor létezik, mert a regisztráció az inicializálás előtt jelez.
     */
    public MainMDI()
    {
        // Every component is built here, so setCurrentTime and setNetworkConnected can be called
        // before initialize.
        initComponents();
    }

    /**
     * Must be called before initialize, which passes this manager to the resources tree and to
     * both satellite frames.
     */
    @Override
    public void registerResourceManager(IOResourceManager resourceManager)
    {
        this.resourceManager = resourceManager;
    }

    @Override
    public String getLoadingComponentsName()
    {
        return "Main Window Initialized.";
    }

    /**
     * Az erőforrás-ablak, a követő ablak (Tracking) és a Masat-1 vezérlőablak létrehozása.
     * @return az ezután betöltendő ablakok.
     */
    @Override
    public List<LoadableComponentInterface> initialize()
    {
        // Collects the frames to load after this one; the resources frame is not added, since a
        // plain JInternalFrame is not a LoadableComponentInterface.
        List<LoadableComponentInterface> list = new ArrayList<>();

        // Resizable, closable, maximizable and iconifiable; closing only hides it, so the Window
        // menu can show it again.
        JInternalFrame resourcesFrame = new JInternalFrame("Resources", true, true, true, true);
        resourcesFrame.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        resourcesFrame.add(new JScrollPane(new IOResourceTree(resourceManager)));
        // Fixed place in the top-left corner: 300 by 400 pixels at 10,10.
        resourcesFrame.setBounds(10, 10, 300, 400);
        resourcesFrame.setVisible(true);
        addInternalFrame(resourcesFrame);

        GroundStationInternalFrame groundStationFrame = new GroundStationInternalFrame();
        groundStationFrame.registerResourceManager(resourceManager);
        // A default place is set only when no bounds are stored under ground.bounds; otherwise
        // this code leaves the frame's placement as it is.
        if (Options.getBoundsOption("ground.bounds") == null)
        {
            // Just right of the resources frame: it starts at 10 and is 300 wide, so it ends at
            // 310, and a 10-pixel gap gives x = 320.
            groundStationFrame.setLocation(320, 10);
        }
        groundStationFrame.setVisible(true);
        addInternalFrame(groundStationFrame);
        // The ground station frame goes into the list before the Masat-1 frame, which is handed a
        // reference to it below.
        list.add(groundStationFrame);

        Masat1InternalFrame masat1Frame = new Masat1InternalFrame();
        masat1Frame.registerResourceManager(resourceManager);
        // The Masat-1 frame receives the ground station frame built above and this window.
        masat1Frame.registerGroundStationInternalFrame(groundStationFrame);
        masat1Frame.registerMainMDI(this);
        masat1Frame.setVisible(true);
        addInternalFrame(masat1Frame);
        list.add(masat1Frame);

        return list;
    }

    /**
     * Disposes only this window; it does not call shutdown on the internal frames.
     */
    @Override
    public void shutdown()
    {
        dispose();
    }

    /**
     * Sets the label directly on the calling thread, unlike setNetworkConnected, which goes
     * through invokeLater.
     */
    @Override
    public void setCurrentTime(String now)
    {
        timeLabel.setText(now);
    }

    /**
     * A hálózati kapcsolat állapotának kijelzése (bármely szálról hívható).
     * @param connected kapcsolódva van-e.
     * @param text a kapcsolat leírása.
     */
    public void setNetworkConnected(final boolean connected, final String text)
    {
        // The label changes on the Swing event thread, so background threads may call this; text
        // is shown only while connected, e.g. true with "srv" gives "Network: connected srv".
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                networkLabel.setText(connected ? "Network: connected " + text : "Network: offline");
            }
        });
    }

    /**
     * Belső ablak hozzáadása az asztalhoz (bármely szálról hívható); az
     * ablak láthatósága nem változik.
     * @param frame a belső ablak.
     */
    public void addInternalFrame(final JInternalFrame frame)
    {
        // Deferred to the event thread, so the frame may not be on the desktop yet when this
        // returns, and a Window menu opened in between will not list it.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                desktopPane.add(frame);
            }
        });
    }

    /*********************************************************************
     *                       PRIVÁT METÓDUSOK                            *
     *********************************************************************/

    /**
     * A Window menü újraépítése az asztal ablakaiból: mindegyik újra
     * megjeleníthető.
     */
    private void windowMenuSelected()
    {
        // Cleared first, so frames are not listed twice when the menu is opened again.
        windowMenu.removeAll();
        // Hidden frames stay on the desktop and are listed too, so a frame closed with
        // HIDE_ON_CLOSE can be brought back from here.
        for (final JInternalFrame frame : desktopPane.getAllFrames())
        {
            JMenuItem item = new JMenuItem(frame.getTitle());
            item.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    // setVisible brings back a frame hidden by its close button, and toFront then
                    // raises it above the others.
                    frame.setVisible(true);
                    frame.toFront();
                }
            });
            windowMenu.add(item);
        }
    }

    /**
     * Vizuális komponensek létrehozása (konstruktor)
     */
    private void initComponents()
    {
        desktopPane = new JDesktopPane();
        timeLabel = new JLabel(" ");
        networkLabel = new JLabel("Network: offline");
        windowMenu = new JMenu("Window");
        JMenuBar menuBar = new JMenuBar();
        JMenu fileMenu = new JMenu("File");
        JMenuItem registrationMenuItem = new JMenuItem("Registration...");
        JMenuItem exitMenuItem = new JMenuItem("Exit");
        JPanel statusPanel = new JPanel(new BorderLayout());

        // The window never closes itself; windowClosing hands over to GNDClient.closeProgram, the
        // same path as File > Exit.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent evt)
            {
                GNDClient.closeProgram();
            }
        });

        registrationMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // Runs a registration check with this window as the dialog parent.
                new RegistrationControl().checkRegistration(true, MainMDI.this);
            }
        });
        exitMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                GNDClient.closeProgram();
            }
        });
        fileMenu.add(registrationMenuItem);
        fileMenu.addSeparator();
        fileMenu.add(exitMenuItem);

        // Only menuSelected acts: the item list is rebuilt each time the menu opens, so it follows
        // frames added since.
        windowMenu.addMenuListener(new MenuListener()
        {
            public void menuSelected(MenuEvent evt) { windowMenuSelected(); }
            public void menuDeselected(MenuEvent evt) { }
            public void menuCanceled(MenuEvent evt) { }
        });

        menuBar.add(fileMenu);
        menuBar.add(windowMenu);
        setJMenuBar(menuBar);

        // Margins of 2 pixels top and bottom and 6 pixels at the sides; network text sits on the
        // left and the time on the right.
        statusPanel.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
        statusPanel.add(networkLabel, BorderLayout.WEST);
        statusPanel.add(timeLabel, BorderLayout.EAST);

        getContentPane().add(desktopPane, BorderLayout.CENTER);
        getContentPane().add(statusPanel, BorderLayout.SOUTH);

        // A 1280 by 800 window, centred on the screen because the relative component is null.
        setSize(1280, 800);
        setLocationRelativeTo(null);
    }
}
