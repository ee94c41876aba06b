/*
 * A read-only table of the TLE download sources, showing ID, group, name, URL, last update and the
 * enabled flag. setDatabases turns each entry into a row of display values on the calling thread,
 * with the last update formatted as local time through CurrentTime. It then replaces every row of
 * the table in one Runnable on the Swing event thread.
 */
package MainDesktop.GroundStation;

import Application.LoadableComponentInterface;

import SeldeRia.CurrentTime;

import ValriNex.Repository.TLEDatabaseEntry;

import java.util.LinkedList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * A TLE adatbázisok (letöltési források) táblázata.
 */
public class GroundStationTleDatabasesPanel extends javax.swing.JPanel implements LoadableComponentInterface {

	private javax.swing.JLabel HeaderText;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JTable databasesTable;
	private javax.swing.JPanel serialHeadBgPanel;

	public GroundStationTleDatabasesPanel () {

		initComponents ();
	}

	@Override
	public String getLoadingComponentsName () {	return "TLE Databases Panel initialized.";	}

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
	 * The rows are a snapshot taken at call time, so later changes to the entries do not reach the
	 * table. An empty list clears the table. Each entry must have a group, because its name is
	 * read directly.
	 */
	public void setDatabases (List<TLEDatabaseEntry> databases) {

		final Object [][] rows = new Object [databases.size ()][];

		for (int i = 0; i < rows.length; i++) {

			TLEDatabaseEntry db = databases.get (i);

			rows [i] = new Object [] {
				db.getId (),
				db.getGroup ().getName (),
				db.getName (),
				db.getUrl (),
				CurrentTime.formatDateString (db.getLastUpdate (), CurrentTime.TIME_FORMAT.TIME_LOCAL),
				db.isEnabled ()? "Yes" : "No"
			};
		}

		SwingUtilities.invokeLater (
			new Runnable () {
				@Override
				public void run () {

					((DefaultTableModel) databasesTable.getModel ()).setRowCount (0);
					for (Object [] row : rows) {
						((DefaultTableModel) databasesTable.getModel ()).addRow (row);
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
		databasesTable = new javax.swing.JTable ();

		setBackground (new java.awt.Color (225, 225, 225));
		setBorder (javax.swing.BorderFactory.createEmptyBorder (10, 10, 10, 10));
		setLayout (new java.awt.BorderLayout ());

		jPanel1.setBackground (new java.awt.Color (255, 255, 255));
		jPanel1.setBorder (javax.swing.BorderFactory.createEtchedBorder ());

		serialHeadBgPanel.setBackground (new java.awt.Color (40, 55, 82));
		serialHeadBgPanel.setBorder (javax.swing.BorderFactory.createEtchedBorder ());

		HeaderText.setFont (new java.awt.Font ("Tahoma", 1, 11)); // NOI18N
		HeaderText.setForeground (new java.awt.Color (255, 255, 255));
		HeaderText.setText ("TLE Databases");
		serialHeadBgPanel.add (HeaderText);

		// The order of these six columns must match the order of the row arrays built in
		// setDatabases.
		databasesTable.setModel (new DefaultTableModel (
			new Object [][] { },
			new String [] {
				"ID", "Group", "Name", "URL", "Last Update", "Enabled"
			}
		) {
			public boolean isCellEditable (int rowIndex, int columnIndex) {
				// No cell can be edited, so the table only displays values.
				return false;
			}
		});
		databasesTable.setFillsViewportHeight (true);
		jScrollPane1.setViewportView (databasesTable);
		jScrollPane1.setBorder (javax.swing.BorderFactory.createEmptyBorder (0, 8, 8, 8));
		// Columns 0 and 5 are ID and Enabled, and both are narrow. Group, URL and Last Update get
		// wider preferred widths.
		databasesTable.getColumnModel ().getColumn (0).setMaxWidth (40);
		databasesTable.getColumnModel ().getColumn (1).setPreferredWidth (150);
		databasesTable.getColumnModel ().getColumn (3).setPreferredWidth (250);
		databasesTable.getColumnModel ().getColumn (4).setPreferredWidth (150);
		databasesTable.getColumnModel ().getColumn (5).setMaxWidth (60);

		jPanel1.add (serialHeadBgPanel, java.awt.BorderLayout.NORTH);
		jPanel1.add (jScrollPane1, java.awt.BorderLayout.CENTER);
		add (jPanel1, java.awt.BorderLayout.CENTER);
	}
}
