/*
 * Backs the acquisition table with a fixed list of nineteen groups, one per row, showing flags,
 * name, RPM, acquisition time, sample count and sample time in seven columns. Each edit through
 * setValueAt updates the group and then recomputes every group's sample count from its RPM sample
 * time and acquisition time, firing a full data-change event. The RPM and acquisition-time cells
 * unlock only when a row is not global, and RPM also needs the group to allow RPM changes.
 */
package MainDesktop.Satellites.TC.DataLog;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

public class DAQTableModel extends DefaultTableModel {

    private String[] columnNames = {"Global", "Select", "Group Name", "RPM", "Acq. Time [s]", "Samples [#]", "Sample Time [s]"};
    private List<DAQGroup> groups;
    /**
     * Column classes, aligned by index with columnNames; the table uses them to pick renderers and
     * editors.
     */
    Class[] types = new Class[]{
        Boolean.class, Boolean.class, String.class, DAQRpm.class, Long.class, Integer.class, String.class
    };
    /**
     * Default editability per column; isCellEditable decides columns 3 and 4 itself and ignores
     * these entries.
     */
    boolean[] canColumnBeEdited = new boolean[]{
        true, true, false, true, true, false, false
    };

    public DAQTableModel() {
        // Rows follow group ids 1 to 19 in order, so a row index is the id minus one.
        groups = new ArrayList<DAQGroup>();
        groups.add(new DAQGroup(1, "ADCS_OUT", true, DAQSamplingGroup.T_ADCSOUT, 2.00));
        groups.add(new DAQGroup(2, "AKKU_TEMP", false, DAQSamplingGroup.T_TEGYEB, 100.00));
        groups.add(new DAQGroup(3, "BRIDGE_CURRENT", true, DAQSamplingGroup.T_ADCSOUT, 2.00));
        groups.add(new DAQGroup(4, "BRIDGE_VOLTAGE", true, DAQSamplingGroup.T_100HZ, 100.00));
        groups.add(new DAQGroup(5, "BUS", false, DAQSamplingGroup.T_UBUS, 100.00));
        groups.add(new DAQGroup(6, "COMPASS", true, DAQSamplingGroup.T_ADCSIN, 10.00));
        groups.add(new DAQGroup(7, "CONV_VOLTAGE", true, DAQSamplingGroup.T_100HZ, 100.00));
        groups.add(new DAQGroup(8, "GYRO", true, DAQSamplingGroup.T_100HZ, 100.00));
        groups.add(new DAQGroup(9, "HEATER_CURRENT", false, DAQSamplingGroup.T_IFUTES, 100.00));
        groups.add(new DAQGroup(10, "LSW_CURRENT", true, DAQSamplingGroup.T_100HZ, 100.00));
        groups.add(new DAQGroup(11, "LSW_CURRENT_CAM", true, DAQSamplingGroup.T_100HZ, 100.00));
        groups.add(new DAQGroup(12, "LSW_CURRENT_COM", true, DAQSamplingGroup.T_100HZ, 100.00));
        groups.add(new DAQGroup(13, "LSW_CURRENT_MAB", true, DAQSamplingGroup.T_100HZ, 100.00));
        groups.add(new DAQGroup(14, "PCB_TEMP", false, DAQSamplingGroup.T_TEGYEB, 100.00));
        groups.add(new DAQGroup(15, "REF2", false, DAQSamplingGroup.T_REF2, 100.00));
        groups.add(new DAQGroup(16, "SA_CURRENT", true, DAQSamplingGroup.T_100HZ, 100.00));
        groups.add(new DAQGroup(17, "SA_VOLTAGE", true, DAQSamplingGroup.T_100HZ, 100.00));
        groups.add(new DAQGroup(18, "SIDE_TEMP", false, DAQSamplingGroup.T_TOLDAL, 100.00));
        groups.add(new DAQGroup(19, "SUN", true, DAQSamplingGroup.T_100HZ, 100.00));

    }

    public List<DAQRpm> getRpmValues(int row) {
        return groups.get(row).getParameters().getRpmValues();
    }

    public boolean isGlobal(int row) {
        return groups.get(row).isGlobal();
    }

    public boolean isSelected(int row) {
        return groups.get(row).isSelected();
    }

    public boolean isRpmEditable(int row) {
        return groups.get(row).isRpmEditable();
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public int getRowCount() {
        // Field initialisers and the constructor body run only after the DefaultTableModel
        // constructor, so any call made from there sees groups as null and gets 0.
        if (groups != null)
            return groups.size();
        return 0;
    }

    @Override
    public String getColumnName(int col) {
        return columnNames[col];
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Both conditions are evaluated; for example an RPM-locked group such as AKKU_TEMP, once
        // unchecked as global, gets an editable acquisition time but still no editable RPM.
        if(columnIndex == 3)
            return !groups.get(rowIndex).isGlobal() & groups.get(rowIndex).isRpmEditable();
        if(columnIndex == 4)
            return !groups.get(rowIndex).isGlobal();
        return canColumnBeEdited[columnIndex];
    }

    @Override
    public Object getValueAt(int row, int col) {
        DAQGroup group = groups.get(row);
        switch (col) {
            case 0:
                return group.isGlobal();
            case 1:
                return group.isSelected();
            case 2:
                return group.getGroupName();
            case 3:
                return group.getRpm();
            case 4:
                return group.getAcqTime();
            case 5:
                return group.getSamples();
            case 6:
                // Two decimals, for example 0.5 shows as "0.50"; the width of 3 is only a minimum,
                // so longer values are not cut.
                return String.format("%3.2f", group.getRpm().getTZipPont());
        }
        return null;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        // Only columns 0, 1, 3 and 4 store anything, and the casts require Boolean, DAQRpm and
        // Long values; every call, whatever the column, still recomputes all sample counts.
        if (col == 0) {
            groups.get(row).setGlobal((Boolean) value);
        }
        if (col == 1) {
            groups.get(row).setSelected((Boolean) value);
        }
        if (col == 3) {
            groups.get(row).setRpm((DAQRpm) value);
        }
        if (col == 4) {
            groups.get(row).setAcqTime((Long) value);
        }
        updateSamples();
    }
    
    /**
     * Recomputes all rows, not just the edited one, and the full data-change event also refreshes
     * the derived sample-time column.
     */
    public void updateSamples(){
        for (DAQGroup next : groups) 
            next.setSamples(getSampleNumber(next.getRpm(), next.getAcqTime(), next.getFs()));
        fireTableDataChanged();
    }
    
    // number of samples covering the acquisition time, rounded up
    private int getSampleNumber(DAQRpm rpm, long time, double fs){
        // The long time divided by the floating sample time gives a real quotient that is rounded
        // up: 10 s at 0.5 gives exactly 20, while 10 s at 3 gives 3.33 and so 4.
        double val = time/rpm.getTZipPont();
        int iVal = (int)val;
        if (val != iVal) iVal++;
        return iVal;
    }

    public DAQGroup getGroup(int row) {
        return groups.get(row);
    }

}
