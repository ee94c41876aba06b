package MainDesktop.Satellites.Packets;

import javax.swing.JComboBox;
import javax.swing.RowFilter;

import masat1.telemetry.packet.header.Masat1_ApplicationProcessID;

/**
 * Keeps the received packets of the APID chosen in the combo box, or all of
 * them when no APID ("-- ALL --") is chosen.
 */
public class ReceivedPacketsRowFilter extends RowFilter<Object, Object> {
    private final JComboBox apidComboBox;

    public ReceivedPacketsRowFilter(JComboBox apidComboBox) {
        this.apidComboBox = apidComboBox;
    }

    @Override
    public boolean include(Entry<? extends Object, ? extends Object> entry) {
        Object apid = apidComboBox.getSelectedItem();
        // Compared by reference with column 0, so a row is kept only if it holds the very object
        // selected. Any selection that is not an APID, including null, keeps every row.
        return !(apid instanceof Masat1_ApplicationProcessID) || apid == entry.getValue(0);
    }
}
