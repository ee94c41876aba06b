/*
 * Builds the Masat-1 control window: a fixed-size tabbed internal frame whose tabs, together with
 * a Masat1Controller, are created in initialize. registerResourceManager,
 * registerGroundStationInternalFrame and registerMainMDI must be called before initialize, because
 * initialize passes those fields to the controller and panels at that moment. Decoded packets
 * reach the packet list, telemetry and file tabs through the controller's packet view
 * registrations, not through this frame. A java.util.Timer started in initialize fades telemetry
 * values once a second until shutdown cancels it. The window bounds are saved on every move and
 * restored by the next initialize.
 */
package MainDesktop.Satellites.Masat1;

import Application.LoadableComponentInterface;
import Application.Options;

import CyviMex.IOResourceDisplayInterface;
import CyviMex.IOResourceManager;

import MainDesktop.GroundStation.GroundStationInternalFrame;
import MainDesktop.MainMDI;
import MainDesktop.Satellites.SatelliteADCSPanel;
import MainDesktop.Satellites.SatelliteCOMPanel;
import MainDesktop.Satellites.SatelliteEPSPanel;
import MainDesktop.Satellites.SatelliteFilePanel;
import MainDesktop.Satellites.SatelliteOBCPanel;
import MainDesktop.Satellites.SatellitePacketDisplayInterface;
import MainDesktop.Satellites.SatellitePacketsPanel;
import MainDesktop.Satellites.SatelliteTCPanel;
import MainDesktop.Satellites.SatelliteTCSPanel;
import MainDesktop.Satellites.SatelliteTCTMFlowPanel;

import ValriNex.Prediction.PassInformation;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.GroupLayout;

import masat1.telemetry.packet.Masat1_GeneralTCTMPacket;

/**
 * Main control window for the Masat-1 satellite.
 */
public class Masat1InternalFrame extends javax.swing.JInternalFrame
    implements LoadableComponentInterface, IOResourceDisplayInterface, SatellitePacketDisplayInterface {
    
    public final static Color fontActiveColor = Color.BLACK;
    public final static Color fontInactiveColor = Color.LIGHT_GRAY;
    public final static long packetValTimeout = 15000;
    
    /**
     * Set by registerGroundStationInternalFrame and read only in initialize, where it is handed to
     * the controller, so a later registration does not reach the controller.
     */
    private GroundStationInternalFrame groundStationInternalFrame;
    private SatelliteTCTMFlowPanel satelliteTCTMFlowPanel;
    private SatellitePacketsPanel satellitePacketsPanel;
    private SatelliteOBCPanel obcPanel;
    private SatelliteEPSPanel epsPanel;
    private SatelliteCOMPanel comPanel;
    private SatelliteADCSPanel adcsPanel;
    private SatelliteTCSPanel tcsPanel;
    private SatelliteFilePanel filePanel;
    private SatelliteTCPanel tcPanel;
    /**
     * Read only in initialize, where it is given to the controller and the TC/TM flow panel; it is
     * still null if registerResourceManager was not called first.
     */
    private IOResourceManager resourceManager;
    private Masat1Controller controller;
    /**
     * Read only in initialize, where it is given to the flow panel and the packets panel.
     */
    private MainMDI mainMDI;
    /**
     * Stays null until initialize runs, which is why shutdown checks it before cancelling.
     */
    private Timer timer;
    
    /**
     * The same key is read in initialize to restore the bounds and written in formComponentMoved,
     * so both must keep using this field.
     */
    public final String masat1frameBoundsOption = "masat1.bounds";
    
    /** Creates new form Masat1InternalFrame */
    public Masat1InternalFrame() {
        initComponents();
    }
    
    /**
     * TimerTask for fading all values in the telemetry panels.
     */
    class FadeTask extends TimerTask {
        /**
         * Task to run.
         */
        public void run() {
            // Runs on the Timer's own background thread. Every panel field is assigned in
            // initialize before the timer is scheduled, so none is null here.
            Masat1InternalFrame.this.obcPanel.fadeValues();
            Masat1InternalFrame.this.epsPanel.fadeValues();
            Masat1InternalFrame.this.comPanel.fadeValues();
            Masat1InternalFrame.this.adcsPanel.fadeValues();
            Masat1InternalFrame.this.tcsPanel.fadeValues();
        }
    }

    public String getLoadingComponentsName() {
        return "Masat-1 Internal Frame created.";
    }

    /**
     * Creates the controller and all nine tabs, and returns them in creation order: the controller
     * first, then the panels in tab order.
     */
    public List<LoadableComponentInterface> initialize() {
        List<LoadableComponentInterface> list = new LinkedList<LoadableComponentInterface>();
        
        // Set previous window position.
        Rectangle bounds = Options.getBoundsOption(masat1frameBoundsOption);
        if (bounds != null) {
            this.setBounds(bounds);
        } else {
            // With no saved bounds, the frame keeps its packed size and is placed at the top-left
            // corner.
            this.setLocation(0, 0);
        }
        
        // Create default controller.
        controller = new Masat1Controller();
        // This frame is registered as a packet view even though displayPacket does nothing; the
        // panels registered below do the display work.
        controller.registerSatellitePacketViewInterface(this);
        controller.registerIOResourceManage(resourceManager);
        controller.registerGroundStationInternalFrame(groundStationInternalFrame);
        list.add(controller);

        // Load TC TM Flow controller.
        satelliteTCTMFlowPanel = new SatelliteTCTMFlowPanel(controller);
        satelliteTCTMFlowPanel.registerResourceManager(resourceManager);
        satelliteTCTMFlowPanel.registerSatelliteController(controller);
        // The same controller object acts as the satellite controller and as the decoder interface
        // of the flow panel.
        satelliteTCTMFlowPanel.registerSatelliteDecoderInterface(controller);
        satelliteTCTMFlowPanel.registerMainMDI(mainMDI);
        satelliteTCTMFlowPanel.setSatelliteName("Masat-1");
        this.TabbedPane.addTab("Settings", satelliteTCTMFlowPanel);
        list.add(satelliteTCTMFlowPanel);
        
        // Load Satellite Packets Panel.
        satellitePacketsPanel = new SatellitePacketsPanel();
        satellitePacketsPanel.registerMainMDI(mainMDI);
        satellitePacketsPanel.registerSatelliteControllerInterface(controller);
        this.TabbedPane.addTab("Packets", satellitePacketsPanel);
        list.add(satellitePacketsPanel);
        // The packets panel both reads through the controller, as its controller interface, and
        // receives packets from it as a registered view.
        controller.registerSatellitePacketViewInterface(satellitePacketsPanel);
        
        // Load OBC packet display panel.
        obcPanel = new SatelliteOBCPanel();
        this.TabbedPane.addTab("Telemetry - OBC", obcPanel);
        list.add(obcPanel);
        controller.registerSatellitePacketViewInterface(obcPanel);
        
        // Load EPS packet display panel.
        epsPanel = new SatelliteEPSPanel();
        this.TabbedPane.addTab("Telemetry - EPS", epsPanel);
        list.add(epsPanel);
        controller.registerSatellitePacketViewInterface(epsPanel);
        
        // Load COM packet display panel.
        comPanel = new SatelliteCOMPanel();
        this.TabbedPane.addTab("Telemetry - COM", comPanel);
        list.add(comPanel);
        controller.registerSatellitePacketViewInterface(comPanel);
        
        // Load ADCS packet display panel.
        adcsPanel = new SatelliteADCSPanel();
        this.TabbedPane.addTab("Telemetry - ADCS", adcsPanel);
        list.add(adcsPanel);
        controller.registerSatellitePacketViewInterface(adcsPanel);
        
        // Load TCS packet display panel.
        tcsPanel = new SatelliteTCSPanel();
        this.TabbedPane.addTab("Telemetry - TCS", tcsPanel);
        list.add(tcsPanel);
        controller.registerSatellitePacketViewInterface(tcsPanel);
        
        // Load telecommand panel.
        tcPanel = new SatelliteTCPanel();
        // The telecommand panel gets the controller for sending but is not registered as a packet
        // view, so it receives no packets.
        tcPanel.registerSatelliteControllerInterface(controller);
        this.TabbedPane.addTab("Telecommands", tcPanel);
        list.add(tcPanel);
        
        // Load file download panel.
        filePanel = new SatelliteFilePanel();
        this.TabbedPane.addTab("Files", filePanel);
        list.add(filePanel);
        // Files is the last tab and the last view registered with the controller.
        controller.registerSatellitePacketViewInterface(filePanel);
        
        // Timer task fading the telemetry values
        timer = new Timer();
        // The first fade runs after 1000 ms, and later runs follow every 1000 ms, each measured
        // from the start of the previous run.
        timer.schedule(new FadeTask(), 1000, 1000);
        
        return list;
    }

    /**
     * Only stops the fading timer; the controller and panels are not shut down here.
     */
    public void shutdown() {
        // Stop fading the telemetry values
        if (timer != null) {
            // After cancel the timer cannot be rescheduled, so fading restarts only if initialize
            // creates a new Timer.
            timer.cancel();
        }
    }

    public void registerResourceManager(IOResourceManager manager) {
        this.resourceManager = manager;
    }

    public void displayPacket(Masat1_GeneralTCTMPacket packet, boolean fromAudioSource, PassInformation passInformation) {
        // Packets are shown by the panels registered at the controller.
    }
    
    private void formComponentMoved(java.awt.event.ComponentEvent evt) {
        // Called on every move event, so the option always holds the latest position and the next
        // initialize restores it.
        Options.setBoundsOption(this.masat1frameBoundsOption, this.getBounds());
    }
    
    public void registerGroundStationInternalFrame(GroundStationInternalFrame main) {
        this.groundStationInternalFrame = main;
    }

    public void registerMainMDI(MainMDI main) {
        this.mainMDI = main;
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    //GEN-BEGIN:initComponents
    private void initComponents() {
        TabbedPane = new javax.swing.JTabbedPane();

        setClosable(true);
        // Closing only hides the window, so the panels and the fading timer keep running until
        // shutdown.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setTitle("Masat-1 Control Window");
        setDoubleBuffered(true);
        setMaximumSize(new java.awt.Dimension(1044, 540));
        // Minimum, maximum and preferred sizes are all 1044 x 540, which fixes the frame size.
        setMinimumSize(new java.awt.Dimension(1044, 540));
        setPreferredSize(new java.awt.Dimension(1044, 540));
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentMoved(java.awt.event.ComponentEvent evt) {
                formComponentMoved(evt);
            }
        });

        // The tabbed pane is fixed at 1044 x 510 in the same way, 30 pixels shorter than the
        // frame.
        TabbedPane.setMaximumSize(new java.awt.Dimension(1044, 510));
        TabbedPane.setMinimumSize(new java.awt.Dimension(1044, 510));
        TabbedPane.setPreferredSize(new java.awt.Dimension(1044, 510));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // PREFERRED_SIZE as both minimum and maximum keeps the layout from stretching or shrinking
        // the tabbed pane.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(TabbedPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(TabbedPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        // pack sizes the frame to its fixed preferred size before initialize may apply the saved
        // bounds.
        pack();
    }//GEN-END:initComponents
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTabbedPane TabbedPane;
    // End of variables declaration//GEN-END:variables
    
}
