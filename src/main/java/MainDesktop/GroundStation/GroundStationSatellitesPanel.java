/*
 * A read-only table of the tracked satellites, showing ID, name, catalog number, designator,
 * uplink, downlink and tracking flag. setSatellites copies the values from each object into plain
 * rows on the calling thread. It then replaces the whole table contents in one Runnable on the
 * Swing event thread.
 */
package MainDesktop.GroundStation;

import Application.LoadableComponentInterface;

import ValriNex.OrbitTrackedObject;

import java.util.LinkedList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * A követett műholdak táblázata (TLE-jük és frekvenciáik).
 */
public class GroundStationSatellitesPanel extends javax.swing.JPanel implements LoadableComponentInterface {

	private javax.swing.JLabel HeaderText;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JTable satellitesTable;
	private javax.swing.JPanel serialHeadBgPanel;

	public GroundStationSatellitesPanel () {

		initComponents ();
	}

	@Override
	public String getLoadingComponentsName () {	return "Satellites Panel initialized.";	}

	@Override
	public List<LoadableComponentInterface> initialize () {

		// Returns a new empty list, so the loader gets nothing more from this panel.
		List<LoadableComponentInterface> list = new LinkedList<LoadableComponentInterface> ();

		return list;
	}

	@Override
	public void shutdown () {

	}

	/**
	 * The rows are a snapshot taken at call time, so later changes to the satellite objects do not
	 * reach the table. An empty list clears the table. Frequencies get five decimals, so 145.8
	 * shows as "145.80000".
	 */
	public void setSatellites (List<OrbitTrackedObject> satellites) {

		final Object [][] rows = new Object [satellites.size ()][];

		for (int i = 0; i < rows.length; i++) {

			OrbitTrackedObject sat = satellites.get (i);

			rows [i] = new Object [] {
				sat.getSatelliteId (),
				sat.getName ().trim (),
				sat.getTle ().catnum,
				sat.getTle ().designator,
				String.format ("%.5f", sat.getUplink ()),
				String.format ("%.5f", sat.getDownlink ()),
				sat.isTrackingEnabled ()? "Yes" : "No"
			};
		}

		SwingUtilities.invokeLater (
			new Runnable () {
				@Override
				public void run () {

					((DefaultTableModel) satellitesTable.getModel ()).setRowCount (0);
					for (Object [] row : rows) {
						((DefaultTableModel) satellitesTable.getModel ()).addRow (row);
					}
				}
			}
		);
	}

	private void initComponents () {

		jPanel1 = new javax.swing.JPanel (new java.awt.BorderLayout (0, 6));
		serialHeadBgPanel = new javax.swing.JPanel (new java.awt.FlowLayout (java.awt.FlowLayout.LEFT, 8, 2));
		HeaderText = new javax.swing.JLabel ();
		jScrollPane1 = new javax.swing.JScrollPane ();
		satellitesTable = new javax.swing.JTable ();

		setBackground (new java.awt.Color (225, 225, 225));
		setBorder (javax.swing.BorderFactory.createEmptyBorder (10, 10, 10, 10));
		setLayout (new java.awt.BorderLayout ());

		jPanel1.setBackground (new java.awt.Color (255, 255, 255));
		jPanel1.setBorder (javax.swing.BorderFactory.createEtchedBorder ());

		serialHeadBgPanel.setBackground (new java.awt.Color (40, 55, 82));
		serialHeadBgPanel.setBorder (javax.swing.BorderFactory.createEtchedBorder ());

		HeaderText.setFont (new java.awt.Font ("Tahoma", 1, 11)); // NOI18N
		HeaderText.setForeground (new java.awt.Color (255, 255, 255));
		HeaderText.setText ("Satellites");
		serialHeadBgPanel.add (HeaderText);

		// The order of these seven columns must match the order of the row arrays built in
		// setSatellites.
		satellitesTable.setModel (new DefaultTableModel (
			new Object [][] { },
			new String [] {
				"ID", "Satellite Name", "NORAD No.", "Int. Designator", "Uplink [MHz]", "Downlink [MHz]", "Tracking"
			}
		) {
			public boolean isCellEditable (int rowIndex, int columnIndex) {
				// No cell can be edited, so the table only displays values.
				return false;
			}
		});
		satellitesTable.setFillsViewportHeight (true);
		jScrollPane1.setViewportView (satellitesTable);
		jScrollPane1.setBorder (javax.swing.BorderFactory.createEmptyBorder (0, 8, 8, 8));
		// Columns 0 and 6 are ID and Tracking, and both are narrow.
		satellitesTable.getColumnModel ().getColumn (0).setMaxWidth (40);
		satellitesTable.getColumnModel ().getColumn (6).setMaxWidth (60);

		jPanel1.add (serialHeadBgPanel, java.awt.BorderLayout.NORTH);
		jPanel1.add (jScrollPane1, java.awt.BorderLayout.CENTER);
		add (jPanel1, java.awt.BorderLayout.CENTER);
	}
}
