/*
 * Fills the Packets panel with three housekeeping packets, two from EPS and one from OBC, and
 * drives its APID combo box to check which rows the table shows. The table and combo box are
 * located by type in the panel's component tree, and each change is made on the EDT before the
 * table is read.
 */
package MainDesktop.Satellites;

import SeldeRia.CurrentTime;

import java.awt.Component;
import java.awt.Container;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import masat1.telemetry.packet.Masat1_GeneralTCTMPacket;
import masat1.telemetry.packet.datafield.Masat1_PacketDF_Housekeeping;
import masat1.telemetry.packet.header.Masat1_ApplicationProcessID;
import masat1.telemetry.packet.header.Masat1_TCTMPacketHeader;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The Packets tab: received packets, newest first, filtered by APID.
 */
public class SatellitePacketsPanelTest
{
    /**
     * Collects every match in depth-first order, nested ones included, so get(0) is the first in
     * component order.
     */
    private static <T> List<T> find(Container c, Class<T> type)
    {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents())
        {
            if (type.isInstance(child))
            {
                found.add(type.cast(child));
            }
            if (child instanceof Container)
            {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }

    private static Masat1_GeneralTCTMPacket packet(Masat1_ApplicationProcessID apid)
    {
        // Only the APID is set on the header; the data field is an empty housekeeping field, and
        // the received time is stamped as the panel displays it.
        Masat1_TCTMPacketHeader header = new Masat1_TCTMPacketHeader();
        header.setApid(apid);
        Masat1_GeneralTCTMPacket packet = new Masat1_GeneralTCTMPacket(header,
            new Masat1_PacketDF_Housekeeping(new Timestamp(System.currentTimeMillis())));
        packet.setReceivedTime(new Timestamp(System.currentTimeMillis()));
        return packet;
    }

    @Test
    public void theApidFilterShowsOneApidThenAllAgain() throws Exception
    {
        new CurrentTime().initialize();
        SatellitePacketsPanel panel = new SatellitePacketsPanel();
        panel.initialize();
        for (Masat1_ApplicationProcessID apid : new Masat1_ApplicationProcessID[] {
            Masat1_ApplicationProcessID.EPS, Masat1_ApplicationProcessID.OBC, Masat1_ApplicationProcessID.EPS })
        {
            panel.displayPacket(packet(apid), true, null);
        }
        JTable table = find(panel, JTable.class).get(0);
        JComboBox combo = find(panel, JComboBox.class).get(0);
        // The empty task lets any updates queued on the EDT by displayPacket run before the rows
        // are counted.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(3, table.getRowCount());

        SwingUtilities.invokeAndWait(() -> combo.setSelectedItem(Masat1_ApplicationProcessID.OBC));
        assertEquals(1, table.getRowCount());
        // Column 0 holds the packet's APID.
        assertEquals(Masat1_ApplicationProcessID.OBC, table.getValueAt(0, 0));

        // Index 0 is the entry that shows every APID again, so all three rows come back.
        SwingUtilities.invokeAndWait(() -> combo.setSelectedIndex(0));
        assertEquals(3, table.getRowCount());
    }
}
