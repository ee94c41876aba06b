/*
 * Keeps received Masat-1 packets for a read-only JTable, newest first, capped at 1024 rows. Each
 * row is one packet. The columns show its header APID, service type and subtype, its local receive
 * time, and an icon picked by isHAMOnline. addRow inserts at the top and drops the oldest rows,
 * while removeAllRows empties the model; both redraw the whole table.
 */
package MainDesktop.Satellites.Packets;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import masat1.telemetry.packet.Masat1_GeneralTCTMPacket;
import masat1.telemetry.packet.header.Masat1_ApplicationProcessID;

import SeldeRia.CurrentTime;

public class ReceivedPacketsTableModel extends AbstractTableModel {
	/**
	 * Static, yet reloaded by every constructor call, so all instances share the icons loaded most
	 * recently.
	 */
	private static ImageIcon earthIcon = null; 
	private static ImageIcon antennaIcon = null;
	/**
	 * Upper bound on stored rows, enforced only in addRow.
	 */
	private static final int maxRows = 1024;
	
    private CurrentTime ct;
    
	private String []columnNames;
    private List<Masat1_GeneralTCTMPacket> data;
    
    public ReceivedPacketsTableModel(){
    	// Setup current time object.
    	ct = new CurrentTime();
    	
    	// Set columns names.
        columnNames = new String[] {
            "APID", "Type", "SubType", "Received on", "W"
        };
        
        // Create array for data rows.
        data = new ArrayList<Masat1_GeneralTCTMPacket>();
        
    	// Antenna icons
        URL iconURL = getClass().getResource("/TormeVel/Icons/earth.png");
        earthIcon = new ImageIcon(iconURL);
		iconURL = getClass().getResource("/TormeVel/Icons/antenna.png");
        antennaIcon = new ImageIcon(iconURL);
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public int getRowCount() {
        return data.size();
    }

    @Override
    public String getColumnName(int col) {
        return columnNames[col];
    }

    public Object getValueAt(int row, int col) {
    	// get a packet
    	Masat1_GeneralTCTMPacket packet = data.get(row);
    	
    	// Return data
        switch(col) {
        case 0:	// APID
        	return packet.getHeader().getApid();
        case 1:	// Service type
        	return packet.getHeader().getServiceType().toString();
		case 2:	// Service subtype
        	return packet.getHeader().getServiceSubType().toString();
		case 3:	// Received on
        	// Shown as a formatted local time string rather than a raw timestamp.
        	return CurrentTime.formatDateString(packet.getReceivedTime(), CurrentTime.TIME_FORMAT.TIME_LOCAL);
      	case 4:	// Online indicator
	        // A packet with isHAMOnline true gets the earth icon; any other packet gets the
	        // antenna icon.
	        if(packet.isHAMOnline()) {
	        	return earthIcon;
	        } else {
	        	return antennaIcon;
	        }
		}
		return null;
    }

    @Override
    public Class getColumnClass(int c) {
        switch(c) {
        // Column classes must match the objects returned by getValueAt, so that the table picks
        // the right renderer, e.g. an image for column 4.
        case 0: return Masat1_ApplicationProcessID.class;	// APID
    	case 1:	return String.class;							// Service type
    	case 2: return String.class;							// Service subtype
    	case 3: return String.class;							// Received on
    	case 4: return ImageIcon.class;							// Online indicator
    	}
		return null;
    }
    
    @Override
    public boolean isCellEditable(int row, int col) {
    	return false;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
    	// Do nothing
    }
    
    public void addRow(Masat1_GeneralTCTMPacket row) {
    	// Remove last row if needed
    	while(maxRows <= getRowCount()) {
    		data.remove(getRowCount()-1);
    	}
    	// set the row
    	data.add(0, row);
    	// Update table
    	fireTableDataChanged();
    }
    
    /**
     * The row is a model index, where 0 is the newest packet.
     */
    public Masat1_GeneralTCTMPacket getItem(int row) {
    	return data.get(row);
    }
    
    public void removeAllRows() {
    	data.clear();
    	fireTableDataChanged();
    }
}
