/*
 * On initialize, this internal frame builds the tracking tabs, wires them to a new
 * TrackingController and returns the components the loader must initialize next.
 * registerResourceManager has to be called before initialize, because the antenna and radio panels
 * receive the stored manager during it. The frame's position is restored from the ground.bounds
 * option at start and written back on every move. Closing the frame only hides it.
 */
package MainDesktop.GroundStation;

import Application.LoadableComponentInterface;
import Application.Options;

import CyviMex.IOResourceDisplayInterface;
import CyviMex.IOResourceManager;

import ValriNex.Prediction.PassInformation;

import java.awt.Rectangle;
import java.util.LinkedList;
import java.util.List;

public class GroundStationInternalFrame extends javax.swing.JInternalFrame implements LoadableComponentInterface, IOResourceDisplayInterface {

	private GroundStationSettingsPanel			gndSetting;
	private GroundStationTleDatabasesPanel		gndDatabasesPanel;
	private GroundStationSatellitesPanel		gndSatellitesPanel;
	private GroundStationPassPredictionsPanel	gndPassPanel;
	private GroundStationRealTimeTrackingPanel	gndRtTrackingPanel;
	private GroundStationAntennaPanel			gndAntennaRotatorPanel;
	private GroundStationRadioPanel				gndRadioPanel;

	private TrackingController	controller;

	private IOResourceManager	resourceManager;

	/**
	 * Key under which the frame bounds are stored in Options; initialize and formComponentMoved
	 * both use it.
	 */
	private final String groundBoundsOption		= "ground.bounds";

	private javax.swing.JTabbedPane tabbedPane;

	public GroundStationInternalFrame () {	initComponents ();	}

	@Override
	public String getLoadingComponentsName () {	return "Ground Station Tracking Panel";	}

	@Override
	public List<LoadableComponentInterface> initialize () {

		List<LoadableComponentInterface>	list = new LinkedList<LoadableComponentInterface> ();

		Rectangle bounds = Options.getBoundsOption (groundBoundsOption);

		// Null bounds leave the packed size and default position in place.
		if (bounds != null) {	setBounds (bounds);	}

		gndSetting = GroundStationSettingsPanel.getInstance ();

		tabbedPane.addTab (
			"Settings",
			gndSetting
		);

		list.add (gndSetting);

		gndDatabasesPanel = new GroundStationTleDatabasesPanel ();

		tabbedPane.addTab ("TLE Databases", gndDatabasesPanel);

		list.add (gndDatabasesPanel);

		gndSatellitesPanel = new GroundStationSatellitesPanel ();

		tabbedPane.addTab ("Satellites", gndSatellitesPanel);

		list.add (gndSatellitesPanel);

		gndPassPanel = new GroundStationPassPredictionsPanel ();

		tabbedPane.addTab (
			"Orbit Calendar",
			gndPassPanel
		);

		list.add (gndPassPanel);

		// The antenna and radio panels are built before the real-time tracking panel, because that
		// panel is registered with the radio panel. They are added as tabs after it, so the tab
		// order ends with Real-Time Tracking, Antenna, Radio.
		gndAntennaRotatorPanel = new GroundStationAntennaPanel ();
		gndAntennaRotatorPanel.registerResourceManager (resourceManager);

		gndRadioPanel = new GroundStationRadioPanel ();
		gndRadioPanel.registerResourceManager (resourceManager);

		gndRtTrackingPanel = new GroundStationRealTimeTrackingPanel ();

		gndRtTrackingPanel.registerGroundStationRadioPanel (gndRadioPanel);

		tabbedPane.addTab (
			"Real-Time Tracking",
			gndRtTrackingPanel
		);

		list.add (gndRtTrackingPanel);

		tabbedPane.addTab ("Antenna", gndAntennaRotatorPanel);
		tabbedPane.addTab ("Radio", gndRadioPanel);

		// The controller is registered with all seven panels and is added last to the returned
		// list, after five of them; the antenna and radio panels are not in the list.
		controller = new TrackingController ();

		controller.registerGroundStationSettingsPanel (gndSetting);
		controller.registerGroundStationAntennaPanel (gndAntennaRotatorPanel);
		controller.registerGroundStationRadioPanel (gndRadioPanel);

		controller.registerGroundStationTleDatabasesPanel (gndDatabasesPanel);

		controller.registerGroundStationSatellitesPanel (gndSatellitesPanel);

		controller.registerGroundStationRealTimeTrackingPanel (gndRtTrackingPanel);
		controller.registerGroundStationPassPredictionsPanel (gndPassPanel);

		// The settings panel also gets a direct link to the real-time tracking panel, apart from
		// the controller.
		gndSetting.registerGroundStationRealTimeTrackingPanel (gndRtTrackingPanel);

		list.add (controller);

		return list;
	}

	@Override
	public void shutdown () {

	}

	@Override
	public void registerResourceManager (IOResourceManager resourceManager) {

		this.resourceManager = resourceManager;
	}

	/**
	 * Delegates to the controller, which exists only after initialize has run.
	 */
	public List<PassInformation> getOrbitCalendar () {	return controller.getOrbitCalendar ();	}

	private void initComponents() {

		tabbedPane			= new javax.swing.JTabbedPane ();

		setClosable (true);
		// HIDE_ON_CLOSE keeps the frame and its panels alive when closed, so the frame can be
		// shown again.
		setDefaultCloseOperation (javax.swing.WindowConstants.HIDE_ON_CLOSE);
		setIconifiable (true);
		setTitle ("Tracking");
		setDoubleBuffered (true);
		// Maximum, minimum and preferred sizes are equal, so the frame's size is fixed at 782 by
		// 350.
		setMaximumSize (new java.awt.Dimension (782, 350));
		setMinimumSize (new java.awt.Dimension (782, 350));
		setPreferredSize (new java.awt.Dimension (782, 350));
		addComponentListener (new java.awt.event.ComponentAdapter () {
		    public void componentMoved (java.awt.event.ComponentEvent evt) {
		    	formComponentMoved (evt);
		    }
		});

		tabbedPane.setMaximumSize (new java.awt.Dimension (770, 320));
		tabbedPane.setMinimumSize (new java.awt.Dimension (770, 320));
		tabbedPane.setPreferredSize (new java.awt.Dimension (770, 320));
		tabbedPane.addComponentListener (new java.awt.event.ComponentAdapter  () {
		    public void componentMoved (java.awt.event.ComponentEvent evt) {
		    	tabbedPaneComponentMoved (evt);
		    }
		});

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout (getContentPane ());

		getContentPane ().setLayout (layout);

		layout.setHorizontalGroup (
			layout.createParallelGroup (javax.swing.GroupLayout.Alignment.LEADING)
			.addComponent (tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 772, Short.MAX_VALUE)
		);

		// Vertically, the tabbed pane stays at its preferred 320-pixel height.
		layout.setVerticalGroup (
			layout.createParallelGroup (javax.swing.GroupLayout.Alignment.LEADING)
			.addComponent (tabbedPane, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
		);

		pack ();
	}

	/**
	 * Registered as the tabbed pane's move handler, but does nothing.
	 */
	private void tabbedPaneComponentMoved (java.awt.event.ComponentEvent evt) {

	}

	/**
	 * Each move saves the current bounds, which initialize reads back on the next start.
	 */
	private void formComponentMoved (java.awt.event.ComponentEvent evt) {

		Options.setBoundsOption (groundBoundsOption, this.getBounds ());
	}
}
