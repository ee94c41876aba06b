/*
 * Reassembles files sent down in FILE-type telemetry packets and lets the user save them.
 * displayPacket filters packets by APID and hands each one to addPart on the Swing event thread.
 * addPart finds or creates the file's entry, stores the part, rebuilds the file object from every
 * part held so far and refreshes the table's progress cell. The files list and the table model
 * grow together, so a table row index is also an index into files, which getSelectedFile relies
 * on. Selection changes and new parts both end in updateSaveButtons, which decides what the two
 * save buttons may do.
 */
package MainDesktop.Satellites;

import Application.LoadableComponentInterface;

import MainDesktop.MainMDI;
import MainDesktop.Satellites.Download.Masat1DataFile;
import MainDesktop.Satellites.Download.Masat1File;
import MainDesktop.Satellites.Download.Masat1ImageFile;

import ValriNex.Prediction.PassInformation;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import masat1.telemetry.packet.Masat1_GeneralTCTMPacket;
import masat1.telemetry.packet.datafield.FILE.FILETCTMFileType;
import masat1.telemetry.packet.datafield.FILE.Masat1_PacketDF_File;
import masat1.telemetry.packet.header.Masat1_ApplicationProcessID;

/**
 * This panel collects the parts of the files downloaded from the satellite,
 * shows how many parts of each file are received, and saves the parts received so far.
 * @see SatellitePacketDisplayInterface
 */
public class SatelliteFilePanel extends javax.swing.JPanel implements
        SatellitePacketDisplayInterface, ListSelectionListener, LoadableComponentInterface {

    /**
     * The parts received of one file.
     */
    private static class ReceivedFile {
        /**
         * Key matched against each packet's file number; addPart finds it by a linear scan of
         * files, so there is one entry per distinct number.
         */
        private int number;
        /**
         * Type and part count are copied from the first packet seen for this number; later packets
         * of the same file do not change them.
         */
        private FILETCTMFileType type;
        private int numParts;
        /**
         * Receive time of the first part; stop moves to the receive time of each later part, so
         * the pair spans the whole reception.
         */
        private Timestamp start;
        private Timestamp stop;
        /**
         * TreeMap keeps parts ordered by part number whatever their arrival order, and a repeated
         * part number replaces the earlier bytes: parts 3, 1, 3 leave two entries, shown as "2 /
         * N".
         */
        private final Map<Integer, byte[]> parts = new TreeMap<Integer, byte[]>();
        /**
         * The file of the parts received so far.
         */
        private Masat1File file;
    }

    /**
     * The files, in the order of the rows of the table.
     */
    private final List<ReceivedFile> files = new ArrayList<ReceivedFile>();

    /** Creates new form SatelliteFilePanel */
    public SatelliteFilePanel() {
        // The listener is added after initComponents, which is where fileTable is created.
        initComponents();
        fileTable.getSelectionModel().addListSelectionListener(this);
    }

    /**
     * Calls an asynchronous event which adds the part a file packet carries.
     * @param packet The received packet
     * @param rx Whether the packet is received from the audio source
     * @param passInfo The pass information
     */
    @Override
    public void displayPacket(final Masat1_GeneralTCTMPacket packet, boolean rx, PassInformation passInfo) {
        // Only FILE packets are taken and every other APID is dropped here, so addPart can cast
        // the data field without checking.
        if (packet.getHeader().getApid() == Masat1_ApplicationProcessID.FILE) {
            // Deferring to the event thread keeps every change to files and to the table model on
            // that one thread, whichever thread delivers the packet.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    addPart(packet);
                }
            });
        }
    }

    /**
     * Adds the part to its file, which is made again of the parts received so far.
     * @param packet The file packet
     */
    private void addPart(Masat1_GeneralTCTMPacket packet) {
        Masat1_PacketDF_File part = (Masat1_PacketDF_File) packet.getDatafield();
        // Linear search; when no entry has this file number, row ends equal to files.size(), which
        // marks a new file.
        int row = 0;
        while (row < files.size() && files.get(row).number != part.getFileNumber()) {
            row++;
        }
        // The entry and its table row are appended together so that the same row index holds in
        // both.
        if (row == files.size()) {
            ReceivedFile f = new ReceivedFile();
            f.number = part.getFileNumber();
            f.type = part.getFileType();
            f.numParts = part.getNumParts();
            f.start = packet.getReceivedTime();
            files.add(f);
            ((DefaultTableModel) fileTable.getModel()).addRow(new Object[] {f.number, f.type, ""});
        }
        // Either the entry just created or the one found by the search.
        ReceivedFile f = files.get(row);
        f.parts.put(part.getPartNumber(), part.getPart());
        f.stop = packet.getReceivedTime();
        // Size is the sum of the part lengths received so far, not a total announced by the
        // satellite: parts of 200, 200 and 57 bytes give 457.
        int size = 0;
        for (byte[] p : f.parts.values()) {
            size += p.length;
        }
        // The file object is rebuilt from the whole map after every part, so saving always uses
        // every part held at that moment. For a type other than IMAGE or DATA, file keeps its
        // previous value (null for a new entry), and the save buttons stay disabled.
        if (f.type == FILETCTMFileType.IMAGE) {
            f.file = new Masat1ImageFile(0, f.start, f.stop, f.number, size, f.numParts, f.type, f.parts);
        } else if (f.type == FILETCTMFileType.DATA) {
            f.file = new Masat1DataFile(0, f.start, f.stop, f.number, size, f.numParts, f.type, f.parts);
        }
        // Column 2 is "Parts received": three of five parts shows "3 / 5".
        fileTable.setValueAt(f.parts.size() + " / " + f.numParts, row, 2);
        // The updated file may be the selected one, so the buttons are re-evaluated now rather
        // than only on the next selection change.
        updateSaveButtons();
    }

    /**
     * @return the selected file, or null
     */
    private Masat1File getSelectedFile() {
        int row = fileTable.getSelectedRow();
        // A negative row means no selection. Otherwise the view row is used directly as an index
        // into files, which holds because the table has no sorter and rows are only appended. The
        // result is also null when the selected entry has no file object yet.
        return row < 0 ? null : files.get(row).file;
    }

    /**
     * A new row is selected.
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Also fires while the selection is still adjusting; updateSaveButtons only reads the
        // current state, so extra calls change nothing.
        updateSaveButtons();
    }

    /**
     * Enables the save buttons when a file is selected.
     */
    private void updateSaveButtons() {
        Masat1File file = getSelectedFile();
        // Binary saving needs any built file; text saving needs a data file. instanceof is false
        // for null, so having no selection disables both.
        saveBinaryButton.setEnabled(file != null);
        saveTextButton.setEnabled(file instanceof Masat1DataFile);
    }

    /**
     * This panel does not use the MainMDI.
     * @param mainMDI The MainMDI
     */
    @Override
    public void registerMainMDI(MainMDI mainMDI) {}

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        fileTable = new javax.swing.JTable();
        saveBinaryButton = new javax.swing.JButton();
        saveTextButton = new javax.swing.JButton();

        // Fixed outer size; the white inner panel below is also fixed, at 1024 by 468.
        setBackground(new java.awt.Color(225, 225, 225));
        setMaximumSize(new java.awt.Dimension(1044, 490));
        setMinimumSize(new java.awt.Dimension(1044, 490));

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setMaximumSize(new java.awt.Dimension(1024, 468));
        jPanel1.setMinimumSize(new java.awt.Dimension(1024, 468));
        jPanel1.setPreferredSize(new java.awt.Dimension(1024, 468));

        jPanel2.setBackground(new java.awt.Color(40, 55, 82));
        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // The title strip uses absolute placement, and the label sits 5 pixels from its top left
        // corner.
        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(255, 255, 255));
        jLabel1.setText("Downloaded files");
        jPanel2.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, -1, -1));

        // Starts with no rows; addPart appends rows with addRow and writes the progress text with
        // setValueAt.
        fileTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "File", "Type", "Parts received"
            }
        ) {
            // No cell can be edited, because all three columns are filled by code.
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Single selection makes getSelectedRow the whole selection, so the buttons act on exactly
        // one file.
        fileTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // A fixed column order keeps view column 2, which addPart writes with setValueAt, on the
        // model's progress column.
        fileTable.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(fileTable);

        saveBinaryButton.setText("Save binary");
        // Both buttons start disabled until a selected row has a file object; updateSaveButtons
        // enables them.
        saveBinaryButton.setEnabled(false);
        saveBinaryButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveBinaryButtonActionPerformed(evt);
            }
        });

        saveTextButton.setText("Save text");
        saveTextButton.setEnabled(false);
        saveTextButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveTextButtonActionPerformed(evt);
            }
        });

        // The table fills the inner panel between the title strip and a row holding the two
        // buttons, which sits at the bottom.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(saveBinaryButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(saveTextButton)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 390, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(saveBinaryButton)
                    .addComponent(saveTextButton))
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

/**
 * Enabled only while getSelectedFile returns a file, so the call has a target when the button is
 * pressed.
 */
private void saveBinaryButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveBinaryButtonActionPerformed
    // Save the selected file as it was received
    getSelectedFile().saveBinary(this);
}//GEN-LAST:event_saveBinaryButtonActionPerformed

/**
 * Enabled only when the selection is a Masat1DataFile.
 */
private void saveTextButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveTextButtonActionPerformed
    // Save the decoded content of the selected file as text
    getSelectedFile().saveText(this);
}//GEN-LAST:event_saveTextButtonActionPerformed

/**
 * This method return the name of the components
 */
@Override
public String getLoadingComponentsName() {
	// Text reported while components are being loaded.
	return "Satellite File Panel created.";
}

/**
 * The panel is ready when created.
 */
@Override
public List<LoadableComponentInterface> initialize() {
	// Nothing further to load, so no list is returned.
	return null;
}

/**
 * Nothing to release on shutdown.
 */
@Override
public void shutdown() {

}

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTable fileTable;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton saveBinaryButton;
    private javax.swing.JButton saveTextButton;
    // End of variables declaration//GEN-END:variables
}
