/*
 * A status panel with three titled boxes of label/value rows: the tracked pass, the satellite's
 * current position, and the uplink and downlink frequencies with their Doppler values. The
 * tracking side calls addPassInformation, addSatellitePosition and addSatelliteFrequency from any
 * thread. Each one posts a Runnable with invokeLater, so the labels change only on the Swing event
 * thread. Those Runnables read the passed object when they run, not when the method is called. The
 * spinners hold user offsets in Hz, which getOffsetFrequences reads back. setAFCFrequency copies
 * the automated frequency control's value into the downlink spinner, and setAFC disables that
 * spinner while automated control is on.
 */
package MainDesktop.GroundStation;

import Application.LoadableComponentInterface;

import SeldeRia.CurrentTime;

import ValriNex.Prediction.PassInformation;
import ValriNex.Prediction.SatellitePosition;
import ValriNex.Prediction.SatelliteRadio;

import java.util.LinkedList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * "Real-Time Tracking" fül: a követett áthaladás, a műhold pillanatnyi helyzete,
 * a fel- és lefelé irányú frekvencia a Doppler-eltolással, és a felhasználó
 * frekvencia-eltolásai. A követő szál hívja, a kijelzés a Swing szálán frissül.
 */
public class GroundStationRealTimeTrackingPanel extends javax.swing.JPanel implements LoadableComponentInterface {

	public GroundStationRealTimeTrackingPanel () {

		initComponents ();
	}

	@Override
	public String getLoadingComponentsName () {	return "Real-Time Tracking Panel initialized.";	}

	@Override
	public List<LoadableComponentInterface> initialize () {

		// Returns a new empty list, so the loader gets no further components from this panel.
		List<LoadableComponentInterface> list = new LinkedList<LoadableComponentInterface> ();

		return list;
	}

	@Override
	public void shutdown () {

	}

	public void registerGroundStationRadioPanel (GroundStationRadioPanel radioPanel) {	}

	/**
	 * The fields of pi are read only when the posted Runnable runs. Changes made to pi between
	 * this call and that moment will show up in the labels.
	 */
	public void addPassInformation (final PassInformation pi) {

		SwingUtilities.invokeLater (
			new Runnable () {
				@Override
				public void run () {

					satelliteLabel.setText (pi.satelliteName.trim ());
					aosLabel.setText (CurrentTime.formatDateString (pi.aos, CurrentTime.TIME_FORMAT.TIME_LOCAL));
					losLabel.setText (CurrentTime.formatDateString (pi.los, CurrentTime.TIME_FORMAT.TIME_LOCAL));
					// The int casts drop the fraction, so 123.9 shows as 123°.
					aosLosAzimuthLabel.setText ((int) pi.aosDegree + "° / " + (int) pi.losDegree + "°");
					// The format zero-pads to width 4 with one decimal, so 9.5 becomes "09.5" and
					// 12.34 becomes "12.3".
					passLengthLabel.setText (String.format ("%04.1f min", pi.passLength));
					// The format forces a sign and pads to width 6, so 45.0 becomes "+045.0". The
					// degree in brackets is truncated to an int.
					maxElevationLabel.setText (String.format ("%+06.1f", pi.maxElevation) + " (" + (int) pi.maxElevationDegree + ")");
				}
			}
		);
	}

	/**
	 * Like addPassInformation, this reads pos only when the Runnable runs on the event thread.
	 */
	public void addSatellitePosition (final SatellitePosition pos) {

		SwingUtilities.invokeLater (
			new Runnable () {
				@Override
				public void run () {

					// The azimuth is zero-padded to width 6, so 5.5 becomes "005.50".
					azimuthLabel.setText (String.format ("%06.2f°", pos.dir_az));
					// The elevation always carries a sign, so -3.2 becomes "-03.20" and 3.2
					// becomes "+03.20".
					elevationLabel.setText (String.format ("%+06.2f°", pos.dir_el));
					// Shows the corrected angles pair (dir_az_corr, dir_el_corr) in one label,
					// separated by a slash.
					rotatorLabel.setText (String.format ("%05.1f° / %+05.1f°", pos.dir_az_corr, pos.dir_el_corr));
					rangeLabel.setText (String.format ("%.1f km", pos.range));
					rangeRateLabel.setText (String.format ("%+.3f km/s", pos.range_rate));
					latitudeLabel.setText (String.format ("%+.2f°", pos.lat));
					longitudeLabel.setText (String.format ("%.2f° E", pos.lon));
					altitudeLabel.setText (String.format ("%.1f km", pos.alt));
					orbitLabel.setText (Long.toString (pos.orbit));
					visibleLabel.setText (pos.visible ? "Yes" : "No");
				}
			}
		);
	}

	public void addSatelliteFrequency (final SatelliteRadio radio) {

		SwingUtilities.invokeLater (
			new Runnable () {
				@Override
				public void run () {

					uplinkLabel.setText (String.format ("%.5f MHz", radio.uplink));
					uplinkDopplerLabel.setText (String.format ("%.5f MHz", radio.uplink_dopp));
					downlinkLabel.setText (String.format ("%.5f MHz", radio.downlink));
					downlinkDopplerLabel.setText (String.format ("%.5f MHz", radio.downlink_dopp));
					// The shift is the difference between the two MHz values, converted to Hz. For
					// downlink 437.1 and Doppler 437.10345, that is 0.00345 × 1e6, shown as "+3450
					// Hz" after rounding to whole Hz.
					dopplerShiftLabel.setText (String.format ("%+.0f Hz", (radio.downlink_dopp - radio.downlink) * 1e6));
				}
			}
		);
	}

	/**
	 * @return {uplink eltolás, downlink eltolás} Hz-ben.
	 */
	public double [] getOffsetFrequences () {

		// Reads the spinners on the calling thread. Index 0 is the uplink offset and index 1 the
		// downlink offset. Each model holds Double values from -100000 to 100000 with a step of
		// 100, so the Number cast always holds.
		return new double [] {
			((Number) uplinkOffsetSpinner.getValue ()).doubleValue (),
			((Number) downlinkOffsetSpinner.getValue ()).doubleValue ()
		};
	}

	/**
	 * Az AFC által mért hiba lesz a downlink eltolása.
	 */
	public void setAFCFrequency () {

		// The offset is read at call time, on the calling thread. Only the spinner update is
		// posted to the event thread.
		final double offset = AutomatedFrequencyControl.getInstance ().getControlFrequency ();

		SwingUtilities.invokeLater (
			new Runnable () {
				@Override
				public void run () {

					downlinkOffsetSpinner.setValue (offset);
				}
			}
		);
	}

	/**
	 * Bekapcsolt AFC mellett a downlink eltolását az AFC állítja, nem a felhasználó.
	 */
	public void setAFC (boolean afc) {	downlinkOffsetSpinner.setEnabled (!afc);	}

	/**
	 * @return true, ha a vevő a Doppler-eltolás nélküli frekvencián marad.
	 */
	public boolean isFrequencyBlocked () {	return blockFrequencyCheckBox.isSelected ();	}

	/**
	 * Adds a label in column 0 and the value in column 1 of one new grid row. The value is
	 * returned as its own type, so callers can store a JLabel, JSpinner or JCheckBox without a
	 * cast.
	 */
	private <T extends javax.swing.JComponent> T addRow (javax.swing.JPanel box, String name, T value) {

		java.awt.GridBagConstraints c = new java.awt.GridBagConstraints ();
		javax.swing.JLabel label = new javax.swing.JLabel (name);

		label.setFont (new java.awt.Font ("Tahoma", 1, 11)); // NOI18N
		c.anchor = java.awt.GridBagConstraints.WEST;
		// The row index is the component count before this row. createBox has already added two
		// components and each row adds two more, so rows get gridy 2, 4, 6 and so on. Empty rows
		// take no height, and rows stay above createBox's filler at gridy 100 for up to 49 rows.
		c.gridy = box.getComponentCount ();
		c.insets = new java.awt.Insets (2, 8, 2, 8);
		box.add (label, c);
		c.gridx = 1;
		// The value column takes the extra width. gridy is not changed, so the value stays on the
		// label's row.
		c.weightx = 1;
		box.add (value, c);

		return value;
	}

	/**
	 * Builds a white box with a dark header spanning both columns. An empty label at gridy 100
	 * with weighty 1 takes all spare height, which keeps the rows added by addRow packed at the
	 * top.
	 */
	private javax.swing.JPanel createBox (String title) {

		javax.swing.JPanel box = new javax.swing.JPanel (new java.awt.GridBagLayout ());
		javax.swing.JPanel head = new javax.swing.JPanel (new java.awt.FlowLayout (java.awt.FlowLayout.LEFT, 8, 2));
		javax.swing.JLabel text = new javax.swing.JLabel (title);
		java.awt.GridBagConstraints c = new java.awt.GridBagConstraints ();

		box.setBackground (new java.awt.Color (255, 255, 255));
		box.setBorder (javax.swing.BorderFactory.createEtchedBorder ());
		head.setBackground (new java.awt.Color (40, 55, 82));
		head.setBorder (javax.swing.BorderFactory.createEtchedBorder ());
		text.setFont (new java.awt.Font ("Tahoma", 1, 11)); // NOI18N
		text.setForeground (new java.awt.Color (255, 255, 255));
		head.add (text);

		c.gridwidth = 2;
		c.fill = java.awt.GridBagConstraints.HORIZONTAL;
		c.insets = new java.awt.Insets (0, 0, 4, 0);
		box.add (head, c);
		c.gridy = 100;
		c.weighty = 1;
		box.add (new javax.swing.JLabel (), c);

		return box;
	}

	private void initComponents () {

		javax.swing.JPanel passPanel		= createBox ("Pass");
		javax.swing.JPanel positionPanel	= createBox ("Satellite Position");
		javax.swing.JPanel frequencyPanel	= createBox ("Frequencies");

		satelliteLabel			= addRow (passPanel, "Satellite:", new javax.swing.JLabel ("-"));
		aosLabel				= addRow (passPanel, "AOS:", new javax.swing.JLabel ("-"));
		losLabel				= addRow (passPanel, "LOS:", new javax.swing.JLabel ("-"));
		aosLosAzimuthLabel		= addRow (passPanel, "Azimuth:", new javax.swing.JLabel ("-"));
		passLengthLabel			= addRow (passPanel, "Time:", new javax.swing.JLabel ("-"));
		maxElevationLabel		= addRow (passPanel, "Max. EL.:", new javax.swing.JLabel ("-"));

		azimuthLabel			= addRow (positionPanel, "Azimuth:", new javax.swing.JLabel ("-"));
		elevationLabel			= addRow (positionPanel, "Elevation:", new javax.swing.JLabel ("-"));
		rotatorLabel			= addRow (positionPanel, "Rotator AZ/EL:", new javax.swing.JLabel ("-"));
		rangeLabel				= addRow (positionPanel, "Range:", new javax.swing.JLabel ("-"));
		rangeRateLabel			= addRow (positionPanel, "Range Rate:", new javax.swing.JLabel ("-"));
		latitudeLabel			= addRow (positionPanel, "Latitude:", new javax.swing.JLabel ("-"));
		longitudeLabel			= addRow (positionPanel, "Longitude:", new javax.swing.JLabel ("-"));
		altitudeLabel			= addRow (positionPanel, "Altitude:", new javax.swing.JLabel ("-"));
		orbitLabel				= addRow (positionPanel, "Orbit No.:", new javax.swing.JLabel ("-"));
		visibleLabel			= addRow (positionPanel, "Visible:", new javax.swing.JLabel ("-"));

		uplinkLabel				= addRow (frequencyPanel, "Uplink:", new javax.swing.JLabel ("-"));
		uplinkDopplerLabel		= addRow (frequencyPanel, "Uplink Doppler:", new javax.swing.JLabel ("-"));
		downlinkLabel			= addRow (frequencyPanel, "Downlink:", new javax.swing.JLabel ("-"));
		downlinkDopplerLabel	= addRow (frequencyPanel, "Downlink Doppler:", new javax.swing.JLabel ("-"));
		dopplerShiftLabel		= addRow (frequencyPanel, "Doppler Shift:", new javax.swing.JLabel ("-"));
		// The initial values are Double (0.0), so getOffsetFrequences and setAFCFrequency both
		// work with Double values.
		uplinkOffsetSpinner		= addRow (frequencyPanel, "Uplink Offset [Hz]:", new javax.swing.JSpinner (new javax.swing.SpinnerNumberModel (0.0, -100000.0, 100000.0, 100.0)));
		downlinkOffsetSpinner	= addRow (frequencyPanel, "Downlink Offset [Hz]:", new javax.swing.JSpinner (new javax.swing.SpinnerNumberModel (0.0, -100000.0, 100000.0, 100.0)));
		// isFrequencyBlocked reads this check box.
		blockFrequencyCheckBox	= addRow (frequencyPanel, "Block Frequency:", new javax.swing.JCheckBox ());

		((javax.swing.JSpinner.DefaultEditor) uplinkOffsetSpinner.getEditor ()).getTextField ().setColumns (6);
		((javax.swing.JSpinner.DefaultEditor) downlinkOffsetSpinner.getEditor ()).getTextField ().setColumns (6);
		blockFrequencyCheckBox.setBackground (new java.awt.Color (255, 255, 255));
		blockFrequencyCheckBox.setToolTipText ("Keep the receiver on the downlink frequency without Doppler correction");

		setBackground (new java.awt.Color (225, 225, 225));

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout (this);

		this.setLayout (layout);

		// The pass and position boxes keep fixed widths of 262 and 216 px. The frequency box takes
		// the remaining width.
		layout.setHorizontalGroup (
			layout.createSequentialGroup ()
			.addContainerGap ()
			.addComponent (passPanel, 262, 262, 262)
			.addPreferredGap (javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addComponent (positionPanel, 216, 216, 216)
			.addPreferredGap (javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addComponent (frequencyPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addContainerGap ()
		);

		// All three boxes stretch to the same full height.
		layout.setVerticalGroup (
			layout.createSequentialGroup ()
			.addContainerGap ()
			.addGroup (
				layout.createParallelGroup (javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent (passPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent (positionPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent (frequencyPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			)
			.addContainerGap ()
		);
	}

	/**
	 * The label fields are written only inside the Runnables posted by the add methods.
	 */
	private javax.swing.JLabel satelliteLabel;
	private javax.swing.JLabel aosLabel;
	private javax.swing.JLabel losLabel;
	private javax.swing.JLabel aosLosAzimuthLabel;
	private javax.swing.JLabel passLengthLabel;
	private javax.swing.JLabel maxElevationLabel;
	private javax.swing.JLabel azimuthLabel;
	private javax.swing.JLabel elevationLabel;
	private javax.swing.JLabel rotatorLabel;
	private javax.swing.JLabel rangeLabel;
	private javax.swing.JLabel rangeRateLabel;
	private javax.swing.JLabel latitudeLabel;
	private javax.swing.JLabel longitudeLabel;
	private javax.swing.JLabel altitudeLabel;
	private javax.swing.JLabel orbitLabel;
	private javax.swing.JLabel visibleLabel;
	private javax.swing.JLabel uplinkLabel;
	private javax.swing.JLabel uplinkDopplerLabel;
	private javax.swing.JLabel downlinkLabel;
	private javax.swing.JLabel downlinkDopplerLabel;
	private javax.swing.JLabel dopplerShiftLabel;
	private javax.swing.JSpinner uplinkOffsetSpinner;
	private javax.swing.JSpinner downlinkOffsetSpinner;
	private javax.swing.JCheckBox blockFrequencyCheckBox;
}
