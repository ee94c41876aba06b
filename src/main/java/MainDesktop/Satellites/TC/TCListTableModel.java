/*
 * Holds an ordered in-memory list of telecommand packet containers, one per row, showing
 * subsystem, service, command, two acknowledgement flags, delay and size. Only the two flags and
 * the delay can be edited, and edits are written straight into the container. Insertion,
 * replacement, deletion and reordering change the list and then fire the matching table event so
 * attached views refresh; getList hands out the live list itself.
 */
package MainDesktop.Satellites.TC;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import masat1.telemetry.packet.Masat1_TC_PacketContainer;

public class TCListTableModel extends AbstractTableModel {

    private String[] columnNames = {"SS", "Service", "Command", "A", "E", "Delay [s]", "Size"};
    private List<Masat1_TC_PacketContainer> data = new ArrayList<Masat1_TC_PacketContainer>();

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public int getRowCount() {
        return data.size();
    }

    @Override
    public String getColumnName(int col) {
        return columnNames[col];
    }

    @Override
    public Object getValueAt(int row, int col) {
        Masat1_TC_PacketContainer tcc = data.get(row);


        switch (col) {
            case 0:
                return tcc.getSubsystem().toString();  //Ss
            case 1:
                return tcc.getService().toString(); //service
            case 2: //cmd
                return tcc.getCommand().toString();
            case 3:
                return tcc.isAcceptanceAck();
            case 4:
                return tcc.isExecutionAck();
            case 5:
                return tcc.getDelayTime();
            case 6:
                return tcc.getSize();
            default:
                return null;
        }
    }

    @Override
    public Class getColumnClass(int c) {
        switch (c) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Boolean.class;
            case 4:
                return Boolean.class;

            case 5:
                return Long.class;
            case 6:
                return Integer.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int row, int col) {

        // Columns 3, 4 and 5 (acceptance ack, execution ack and delay) are editable; every other
        // column is read-only.
        if (3 <= col && col < 6) {
            return true;
        }

        return false;

    }

    @Override
    public void setValueAt(Object value, int row, int col) {

        if (col == 3) {
            data.get(row).setAcceptanceAck((Boolean) value);

        }

        if (col == 4) {
            data.get(row).setExecutionAck((Boolean) value);

        }

        if (col == 5) {
            // A cleared or negative delay is stored as 0, for example -5 becomes 0.
            if(value==null || (Long)value < 0)
                value=new Long(0);
            data.get(row).setDelayTime((Long) value);

        }
        // Fires for the given cell even when the column stored nothing.
        fireTableCellUpdated(row, col);
    }

    public void addRow(Masat1_TC_PacketContainer row) {

        data.add(row);
        fireTableRowsInserted(data.size() - 1, data.size() - 1);

    }

    public void replaceRow(int row, Masat1_TC_PacketContainer rowData) {
        // Removing then inserting at the same index leaves every other row where it was; the index
        // must already exist.
        data.remove(row);
        data.add(row, rowData);
        fireTableRowsUpdated(row, row);
    }

    public void removeRows(int[] row) {
        // Returns without change for null, an empty array or a first entry of -1.
        if (row == null || 0 >= row.length || row[0] == -1) {
            return;
        }

        // Deleting from the last index backwards keeps the lower indices pointing at the intended
        // rows, provided they are ascending: for {1, 3}, row 3 goes first, then row 1. The event
        // then spans from the first to the last given index.
        for (int i = row.length - 1; 0 <= i; i--) {
            
            data.remove(row[i]);
        }
        fireTableRowsDeleted(row[0], row[row.length - 1]);
    }

    public void removeAllRows() {
        data.clear();
        this.fireTableDataChanged();
    }

    public void moveRowUp(int oldRow) {
        // Row 0 has nothing above it and is left alone; otherwise it swaps with its upper
        // neighbour and both rows are reported updated.
        if (0 < oldRow) {
            Masat1_TC_PacketContainer item=data.get(oldRow);
            data.set(oldRow, data.get(oldRow - 1));
            data.set(oldRow - 1, item);
            fireTableRowsUpdated(oldRow - 1, oldRow);
        }
    }

    public void moveRowDown(int oldRow) {
        // The last row has nothing below it and is left alone.
        if (oldRow < data.size() - 1) {
            Masat1_TC_PacketContainer item=data.get(oldRow);
            data.set(oldRow, data.get(oldRow + 1));
            data.set(oldRow + 1, item);
            fireTableRowsUpdated(oldRow, oldRow + 1);
        }

    }

    public Masat1_TC_PacketContainer getItem(int row) {
        return data.get(row);
    }

    public Masat1_TC_PacketContainer removeItem(int row) {

        // An index past the end returns null instead of throwing; a removal fires a full
        // data-change event.
        if (row < data.size()) {
            Masat1_TC_PacketContainer retval = data.remove(row);
            this.fireTableDataChanged();
            return retval;
        } else {
            return null;
        }

    }

    /**
     * Changes made through this list fire no table events, so views are not told about them.
     */
    public List<Masat1_TC_PacketContainer> getList() {
        return data;
    }
}
