/*
 * Renders a cell as centred text from value.toString(); selected rows and even and odd rows take
 * different Style backgrounds, and every row uses the same text colour.
 */
package MainDesktop.Satellites.Packets;

import TormeVel.Style;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws the APID column of the received packets table.
 */
public class ReceivedPacketsTableCellRenderer extends DefaultTableCellRenderer {
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int vColIndex) {
        setHorizontalAlignment(SwingConstants.CENTER);
        if (isSelected) {
            setBackground(Style.COLOR_TABLE_BG_SEL);
        } else if ((rowIndex % 2) == 0) {
            setBackground(Style.COLOR_TABLE_BG_1);
        } else {
            setBackground(Style.COLOR_TABLE_BG_2);
        }
        setForeground(Style.COLOR_TABLE_TXT_ACT);
        setText(value.toString());
        // The same label serves every cell, which is why each call sets the colours and text
        // again.
        return this;
    }
}
