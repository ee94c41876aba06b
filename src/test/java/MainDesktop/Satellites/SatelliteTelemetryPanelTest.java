/*
 * Checks that a housekeeping packet's values show up only on the telemetry panel of their own
 * subsystem, and that a shown value turns to the inactive colour, keeping its text, once the
 * packet timeout has passed and fadeValues runs. Values are found by walking each panel's
 * component tree for labels and taking the label right after the one that holds the row name.
 */
package MainDesktop.Satellites;

import MainDesktop.Satellites.Masat1.Masat1Controller;
import MainDesktop.Satellites.Masat1.Masat1InternalFrame;

import java.awt.Component;
import java.awt.Container;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import masat1.telemetry.packet.Masat1_GeneralTCTMPacket;
import masat1.telemetry.packet.datafield.Masat1_PacketDF_Housekeeping;
import masat1.telemetry.packet.header.Masat1_TCTMPacketHeader;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The telemetry tabs: the values of a received packet on the tab of their subsystem.
 */
public class SatelliteTelemetryPanelTest
{
    @BeforeClass
    public static void loadDataTypes()
    {
        // Runs once before any panel is built or shown.
        Masat1Controller.TMDataContainer.initialize();
    }

    /** Shows a packet of Battery Voltage 3.92 (EPS) and Boot Attempts 7 (OBC) on the panels. */
    private static void show(SatelliteTelemetryPanel... panels) throws Exception
    {
        // One housekeeping data field carrying two values of different subsystems, under a default
        // header.
        Masat1_PacketDF_Housekeeping values = new Masat1_PacketDF_Housekeeping(new Timestamp(System.currentTimeMillis()));
        values.addValue(0x21, 3.92f);
        values.addValue(0x14D, 7);
        Masat1_GeneralTCTMPacket packet = new Masat1_GeneralTCTMPacket(new Masat1_TCTMPacketHeader(), values);
        for (SatelliteTelemetryPanel panel : panels)
        {
            // Each panel is initialised before it displays the packet.
            panel.initialize();
            panel.displayPacket(packet, true, null);
        }
        // An empty task waits until the label updates queued on the Swing thread have run.
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** @return the labels of the panel, in order: name, value, unit of each row */
    private static List<JLabel> labels(Container c)
    {
        List<JLabel> labels = new ArrayList<>();
        for (Component child : c.getComponents())
        {
            // JLabel is itself a Container, so it is tested first and its children are never
            // searched.
            if (child instanceof JLabel)
            {
                labels.add((JLabel) child);
            }
            else if (child instanceof Container)
            {
                // Depth first, so labels come in component order and a row's name is followed by
                // its value.
                labels.addAll(labels((Container) child));
            }
        }
        return labels;
    }

    /** @return the value label of the named row, or null */
    private static JLabel value(SatelliteTelemetryPanel panel, String name)
    {
        List<JLabel> labels = labels(panel);
        for (int i = 0; i < labels.size(); i++)
        {
            if (labels.get(i).getText().equals(name))
            {
                // The value label is the one after the name label, following the name, value, unit
                // order.
                return labels.get(i + 1);
            }
        }
        return null;
    }

    @Test
    public void aPacketsValuesReachTheTabsOfTheirSubsystemsOnly() throws Exception
    {
        SatelliteTelemetryPanel eps = new SatelliteEPSPanel(), obc = new SatelliteOBCPanel();
        // Panels of the other subsystems, which must show neither value.
        SatelliteTelemetryPanel[] others = { new SatelliteCOMPanel(), new SatelliteADCSPanel(), new SatelliteTCSPanel() };
        show(eps, obc, others[0], others[1], others[2]);

        assertEquals("3.92", value(eps, "Battery Voltage").getText());
        assertEquals("7", value(obc, "Boot Attempts Cntr.").getText());
        assertNull(value(eps, "Boot Attempts Cntr."));
        assertNull(value(obc, "Battery Voltage"));
        for (SatelliteTelemetryPanel other : others)
        {
            for (JLabel label : labels(other))
            {
                // The packet's values are checked by their text, so any label reading 3.92 or 7
                // here would mean a value reached the wrong panel.
                assertFalse(label.getText().equals("3.92") || label.getText().equals("7"));
            }
        }
    }

    @Test
    public void aValueGoesGreyAfterTheTimeout() throws Exception
    {
        SatelliteTelemetryPanel eps = new SatelliteEPSPanel();
        show(eps);
        JLabel voltage = value(eps, "Battery Voltage");
        // Right after display the value is in the active colour.
        assertEquals(Masat1InternalFrame.fontActiveColor, voltage.getForeground());

        // Sleeps 100 ms past the timeout so the value is surely stale when fadeValues looks at it.
        Thread.sleep(Masat1InternalFrame.packetValTimeout + 100);
        // Called directly, so no timer is needed for the fade.
        eps.fadeValues();
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(Masat1InternalFrame.fontInactiveColor, voltage.getForeground());
        assertEquals("3.92", voltage.getText());
    }
}
