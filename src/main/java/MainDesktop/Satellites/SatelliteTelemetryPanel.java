package MainDesktop.Satellites;

import Application.LoadableComponentInterface;

import MainDesktop.MainMDI;
import MainDesktop.Satellites.Masat1.Masat1Controller;
import MainDesktop.Satellites.Masat1.Masat1InternalFrame;
import MainDesktop.Satellites.TM.Masat1_TMData;

import ValriNex.Prediction.PassInformation;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import masat1.telemetry.packet.Masat1_GeneralTCTMPacket;
import masat1.telemetry.packet.datafield.Masat1_TMDataValue;

/**
 * Common telemetry page of one subsystem: a name, value and unit row for each
 * of its telemetry ids (Masat1_TMDataContainer). The values of the received
 * packets are stored in the container; a value older than
 * Masat1InternalFrame.packetValTimeout is shown faded.
 */
public abstract class SatelliteTelemetryPanel extends javax.swing.JPanel
        implements SatellitePacketDisplayInterface, LoadableComponentInterface {

    /** Rows in one column of the page. */
    private static final int rowsPerColumn = 28;

    /** The id ranges of the page: {first, last} or {id}. */
    private final int[][] idRanges;

    /** Value labels of the shown telemetry data, by id. */
    private final Map<Integer, JLabel> valueLabels = new LinkedHashMap<Integer, JLabel>();

    /**
     * Creates the page.
     * @param title Title of the page
     * @param idRanges Telemetry id ranges shown: {first, last} or {id}
     */
    protected SatelliteTelemetryPanel(String title, int[]... idRanges) {
        this.idRanges = idRanges;
        initComponents();
        // titleLabel exists only after initComponents, so the title is set afterwards.
        titleLabel.setText(title);
    }

    /**
     * Creates the rows of the ids in the (already loaded) data container.
     */
    @Override
    public List<LoadableComponentInterface> initialize() {
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(0, 4, 0, 4);
        for (int[] range : idRanges) {
            // Both ends are inclusive. For a one-element array, range[0] is also the last id, so
            // one id is visited.
            for (int id = range[0]; id <= range[range.length - 1]; id++) {
                Masat1_TMData data = Masat1Controller.TMDataContainer.getTMData(id);
                // Ids the container does not know get no row, so the row numbers stay contiguous.
                if (data != null) {
                    int row = valueLabels.size();
                    // Each page column takes three grid cells (name, value, unit). Example: row 30
                    // goes to gridx 3, gridy 2.
                    c.gridx = row / rowsPerColumn * 3;
                    c.gridy = row % rowsPerColumn;
                    valuesPanel.add(new JLabel(data.getDataName()), c);
                    JLabel value = new JLabel();
                    value.setHorizontalAlignment(SwingConstants.RIGHT);
                    value.setPreferredSize(new java.awt.Dimension(130, 15));
                    c.gridx++;
                    valuesPanel.add(value, c);
                    c.gridx++;
                    valuesPanel.add(new JLabel(data.getDataUnit()), c);
                    valueLabels.put(id, value);
                }
            }
        }
        // Push the rows to the top left corner.
        c.gridx = rowsPerColumn * 3;
        c.gridy = rowsPerColumn;
        // The filler sits beyond any real cell (gridx 84, gridy 28) and takes all spare weight, so
        // the real cells keep their preferred size.
        c.weightx = 1;
        c.weighty = 1;
        valuesPanel.add(new JLabel(), c);
        return null;
    }

    /**
     * Stores the values of the page's ids and shows them.
     */
    @Override
    public void displayPacket(Masat1_GeneralTCTMPacket packet, boolean rx, PassInformation passInfo) {
        for (Masat1_TMDataValue value : packet.getDatafield().getDataList()) {
            // Only ids with a row on this page are stored here.
            if (valueLabels.containsKey(value.getId())) {
                // setDataValue stamps the current time, so the fade timeout runs from the moment
                // the value is stored, not from the packet's time.
                Masat1Controller.TMDataContainer.setDataValue(value.getId(), value.getValue());
            }
        }
        // Every row is refreshed, not only the updated ones, so values that have passed the
        // timeout fade too.
        fadeValues();
    }

    /**
     * Shows the values, the ones older than the timeout faded.
     */
    public void fadeValues() {
        // Swing labels must be changed on the event dispatch thread, whatever thread calls this.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                long now = System.currentTimeMillis();
                for (Map.Entry<Integer, JLabel> row : valueLabels.entrySet()) {
                    // Not null: labels exist only for ids the container returned data for.
                    Masat1_TMData data = Masat1Controller.TMDataContainer.getTMData(row.getKey());
                    Object value = data.getDataValue();
                    // An id that has never been received keeps an empty label.
                    if (value != null) {
                        row.getValue().setText(String.format(data.getDataFormat(), value));
                        // packetValTimeout is in milliseconds, like now and getDataTime.
                        row.getValue().setForeground(now - data.getDataTime() > Masat1InternalFrame.packetValTimeout
                            ? Masat1InternalFrame.fontInactiveColor : Masat1InternalFrame.fontActiveColor);
                    }
                }
            }
        });
    }

    /**
     * This panel does not use the MainMDI.
     * @param mainMDI The MainMDI
     */
    @Override
    public void registerMainMDI(MainMDI mainMDI) {}

    /**
     * Nothing to release on shutdown.
     */
    @Override
    public void shutdown() {}

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel19 = new javax.swing.JPanel();
        jPanel20 = new javax.swing.JPanel();
        titleLabel = new javax.swing.JLabel();
        valuesPanel = new javax.swing.JPanel();

        setBackground(new java.awt.Color(225, 225, 225));
        setMaximumSize(new java.awt.Dimension(1044, 490));
        setMinimumSize(new java.awt.Dimension(1044, 490));

        jPanel19.setBackground(new java.awt.Color(255, 255, 255));
        jPanel19.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel19.setMaximumSize(new java.awt.Dimension(1024, 468));
        jPanel19.setMinimumSize(new java.awt.Dimension(1024, 468));
        jPanel19.setPreferredSize(new java.awt.Dimension(1024, 468));
        jPanel19.setLayout(new java.awt.BorderLayout());

        jPanel20.setBackground(new java.awt.Color(40, 55, 82));
        jPanel20.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel20.setPreferredSize(new java.awt.Dimension(290, 22));
        jPanel20.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 3));

        titleLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        titleLabel.setForeground(new java.awt.Color(255, 255, 255));
        jPanel20.add(titleLabel);

        jPanel19.add(jPanel20, java.awt.BorderLayout.NORTH);

        valuesPanel.setBackground(new java.awt.Color(255, 255, 255));
        valuesPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
        valuesPanel.setLayout(new java.awt.GridBagLayout());
        jPanel19.add(valuesPanel, java.awt.BorderLayout.CENTER);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel19, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel19, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel jPanel19;
    private javax.swing.JPanel jPanel20;
    private javax.swing.JLabel titleLabel;
    private javax.swing.JPanel valuesPanel;
    // End of variables declaration//GEN-END:variables
}
