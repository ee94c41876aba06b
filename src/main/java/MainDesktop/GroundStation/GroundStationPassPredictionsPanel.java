/*
 * Shows predicted satellite passes in a read-only eight-column table. updateTable turns a list of
 * PassInformation into display strings on the calling thread, then hands the finished rows to the
 * Swing event thread, which clears the table and adds them, so callers need not be on that thread.
 * initialize returns an empty list and shutdown does nothing, so the panel has no further loading
 * steps.
 */
package MainDesktop.GroundStation;

import Application.LoadableComponentInterface;

import SeldeRia.CurrentTime;

import ValriNex.Prediction.PassInformation;

import java.util.LinkedList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

public class GroundStationPassPredictionsPanel extends javax.swing.JPanel implements LoadableComponentInterface {

    private javax.swing.JLabel HeaderText3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable orbitCalendarTable;
    private javax.swing.JPanel serialHeadBgPanel;

	public GroundStationPassPredictionsPanel () {

		initComponents ();
	}

	@Override
	public String getLoadingComponentsName () {	return "Orbit Calendar Panel initialized.";	}

	@Override
	public List<LoadableComponentInterface> initialize () {

		// No child components need loading, so an empty list is returned.
		List<LoadableComponentInterface> list = new LinkedList<LoadableComponentInterface> ();

		return list;
	}

	@Override
	public void shutdown () {


	}

	/**
	 * Row i of the table comes from element i of orbitCalendar, in list order; an empty list
	 * clears the table.
	 */
	public void updateTable (List<PassInformation> orbitCalendar) {

		// rows and size are final so the Runnable below can read them; the array is filled before
		// invokeLater and not touched again by this method.
		final Object [][] rows = new Object [orbitCalendar.size ()][8];
		final int	size = orbitCalendar.size ();

		for (int i = 0; i < orbitCalendar.size (); i++) {

			PassInformation pi = orbitCalendar.get (i);

			rows [i][0]	= pi.satelliteName.trim ();
			// AOS and LOS are shown as local time followed by the degree value truncated to an
			// int, so 123.9 becomes (123).
			rows [i][1]	= CurrentTime.formatDateString (pi.aos, CurrentTime.TIME_FORMAT.TIME_LOCAL)+ " ("+ (int) pi.aosDegree +")";
			rows [i][2]	= CurrentTime.formatDateString (pi.los, CurrentTime.TIME_FORMAT.TIME_LOCAL)+ " ("+ (int) pi.losDegree +")";
			// Pass length is zero-padded to at least four characters with one decimal: 5.0 gives
			// 05.0 and 12.34 gives 12.3.
			rows [i][3]	= String.format ("%04.1f", pi.passLength);
			// Max elevation always carries a sign and is padded to six characters: 45.2 gives
			// +045.2 and -3.0 gives -003.0. The truncated degree follows in parentheses.
			rows [i][4]	= String.format ("%+06.1f", pi.maxElevation)+ " ("+ (int) pi.maxElevationDegree +")";
			rows [i][5]	= String.format ("%d", pi.orbitNumber);
			// Yes when the pass's oacp object reports that a correction is needed.
			rows [i][6]	= (pi.oacp.isCorrectionNeeded ())? "Yes" : "No";
			rows [i][7]	= (pi.visible)? "Yes" : "No";
		}

		// Model changes are made on the Swing event thread through invokeLater, so updateTable
		// returns before they take effect.
		SwingUtilities.invokeLater (
			new Runnable () {
				@Override
				public void run () {

					((DefaultTableModel) orbitCalendarTable.getModel ()).setRowCount (0);

					for (int i = 0; i < size; i++) {
						((DefaultTableModel) orbitCalendarTable.getModel ()).addRow (rows [i]);
					}
				}
			}
		);
	}

    /**
     * Builds a white bordered panel holding a dark header bar labeled Pass Predictions above a
     * scroll pane with the table; the whole panel is fixed at 780 by 300.
     */
    private void initComponents () {

        jPanel1 = new javax.swing.JPanel();
        serialHeadBgPanel = new javax.swing.JPanel();
        HeaderText3 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        orbitCalendarTable = new javax.swing.JTable();

        setBackground(new java.awt.Color(225, 225, 225));
        setMaximumSize(new java.awt.Dimension(780, 300));
        setMinimumSize(new java.awt.Dimension(780, 300));
        setPreferredSize(new java.awt.Dimension(780, 300));

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setMaximumSize(new java.awt.Dimension(760, 278));
        jPanel1.setMinimumSize(new java.awt.Dimension(760, 278));

        serialHeadBgPanel.setBackground(new java.awt.Color(40, 55, 82));
        serialHeadBgPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        serialHeadBgPanel.setMaximumSize(new java.awt.Dimension(756, 22));
        serialHeadBgPanel.setMinimumSize(new java.awt.Dimension(756, 22));

        HeaderText3.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        HeaderText3.setForeground(new java.awt.Color(255, 255, 255));
        HeaderText3.setText("Pass Predictions");

        javax.swing.GroupLayout serialHeadBgPanelLayout = new javax.swing.GroupLayout(serialHeadBgPanel);

        serialHeadBgPanel.setLayout (serialHeadBgPanelLayout);

        // A trailing gap with a preferred size of 648 keeps the label at the left of the header
        // bar.
        serialHeadBgPanelLayout.setHorizontalGroup (
			serialHeadBgPanelLayout.createParallelGroup (javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup (
				serialHeadBgPanelLayout.createSequentialGroup ()
				.addContainerGap ()
				.addComponent (HeaderText3)
				.addContainerGap (648, Short.MAX_VALUE)
			)
        );
        serialHeadBgPanelLayout.setVerticalGroup (
			serialHeadBgPanelLayout.createParallelGroup (javax.swing.GroupLayout.Alignment.LEADING)
			.addComponent (HeaderText3, javax.swing.GroupLayout.DEFAULT_SIZE, 18, Short.MAX_VALUE)
        );

        // No horizontal scroll bar is ever shown, and the vertical bar is always shown, even when
        // all rows fit.
        jScrollPane1.setHorizontalScrollBarPolicy (javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy (javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setMaximumSize (new java.awt.Dimension (600, 235));
        jScrollPane1.setMinimumSize (new java.awt.Dimension (600, 235));
        jScrollPane1.setPreferredSize (new java.awt.Dimension (600, 235));

        // Four all-null rows fill the model until the first updateTable call clears them.
        orbitCalendarTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null}
            },
            new String [] {
                "Satellite Name", "AOS", "LOS", "Time", "Max. EL.", "Orbit No.", "Ang. Corr.", "Visible"
            }
        ) {
            // Every column reports String, matching the strings updateTable builds, and no cell is
            // editable.
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane1.setViewportView(orbitCalendarTable);
        // Columns 1 to 7 get equal minimum, preferred and maximum widths, which pins them; column
        // 0, the satellite name, is the only one left to absorb the remaining width.
        orbitCalendarTable.getColumnModel().getColumn(1).setMinWidth(175);
        orbitCalendarTable.getColumnModel().getColumn(1).setPreferredWidth(175);
        orbitCalendarTable.getColumnModel().getColumn(1).setMaxWidth(175);
        orbitCalendarTable.getColumnModel().getColumn(2).setMinWidth(175);
        orbitCalendarTable.getColumnModel().getColumn(2).setPreferredWidth(175);
        orbitCalendarTable.getColumnModel().getColumn(2).setMaxWidth(175);
        orbitCalendarTable.getColumnModel().getColumn(3).setMinWidth(40);
        orbitCalendarTable.getColumnModel().getColumn(3).setPreferredWidth(40);
        orbitCalendarTable.getColumnModel().getColumn(3).setMaxWidth(40);
        orbitCalendarTable.getColumnModel().getColumn(4).setMinWidth(80);
        orbitCalendarTable.getColumnModel().getColumn(4).setPreferredWidth(80);
        orbitCalendarTable.getColumnModel().getColumn(4).setMaxWidth(80);
        orbitCalendarTable.getColumnModel().getColumn(5).setMinWidth(60);
        orbitCalendarTable.getColumnModel().getColumn(5).setPreferredWidth(60);
        orbitCalendarTable.getColumnModel().getColumn(5).setMaxWidth(60);
        orbitCalendarTable.getColumnModel().getColumn(6).setMinWidth(60);
        orbitCalendarTable.getColumnModel().getColumn(6).setPreferredWidth(60);
        orbitCalendarTable.getColumnModel().getColumn(6).setMaxWidth(60);
        orbitCalendarTable.getColumnModel().getColumn(7).setMinWidth(50);
        orbitCalendarTable.getColumnModel().getColumn(7).setPreferredWidth(50);
        orbitCalendarTable.getColumnModel().getColumn(7).setMaxWidth(50);

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);

        jPanel1.setLayout (jPanel1Layout);

        // The scroll pane stretches between container gaps, while the header bar sits flush at its
        // own width with a stretchable gap after it.
        jPanel1Layout.setHorizontalGroup (
			jPanel1Layout.createParallelGroup (javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup (
				javax.swing.GroupLayout.Alignment.TRAILING,
				jPanel1Layout.createSequentialGroup()
				.addContainerGap()
				.addComponent (jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addContainerGap()
			)
			.addGroup (
				jPanel1Layout.createSequentialGroup ()
				.addComponent (serialHeadBgPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addGap (0, 0, Short.MAX_VALUE)
			)
        );

        // Vertically, the header keeps its preferred height and the scroll pane takes the rest
        // above a bottom gap.
        jPanel1Layout.setVerticalGroup (
			jPanel1Layout.createParallelGroup (javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup (
				jPanel1Layout.createSequentialGroup ()
				.addComponent (serialHeadBgPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap (javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent (jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addContainerGap()
			)
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);

        this.setLayout (layout);

        // jPanel1 keeps its preferred width but stretches vertically, inside container gaps on
        // both axes.
        layout.setHorizontalGroup (
			layout.createParallelGroup (javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup (
				layout.createSequentialGroup()
				.addContainerGap()
				.addComponent (jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addContainerGap()
			)
        );

        layout.setVerticalGroup (
			layout.createParallelGroup (javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup (
				layout.createSequentialGroup()
				.addContainerGap()
				.addComponent (jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addContainerGap()
			)
        );

    }
}
