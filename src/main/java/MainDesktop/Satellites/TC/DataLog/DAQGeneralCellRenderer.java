/*
 * Renders each cell as text, choosing alignment, background and text colour from the column,
 * whether the row is even or odd, selection, the table's editability answer and, for column 5, the
 * value's size. One instance is reused for every cell, so each call sets alignment, background and
 * foreground afresh before returning itself.
 */
package MainDesktop.Satellites.TC.DataLog;

import TormeVel.Style;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class DAQGeneralCellRenderer extends DefaultTableCellRenderer {
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int vColIndex) {
        if (vColIndex == 2) {
            setHorizontalAlignment(SwingConstants.LEFT);
        } else {
            setHorizontalAlignment(SwingConstants.CENTER);
        }

        if (isSelected) {
            setBackground(Style.COLOR_TABLE_BG_SEL);
            
            // Columns 0, 1, 2 and 5 always use the active text colour; the others follow
            // table.isCellEditable, active when editable and inactive otherwise.
            if(vColIndex != 0 && vColIndex != 1 && vColIndex != 2 && vColIndex != 5){
                if (table.isCellEditable(rowIndex, vColIndex))
                    setForeground(Style.COLOR_TABLE_TXT_ACT);
                else
                    setForeground(Style.COLOR_TABLE_TXT_INACT);
            }else{
                setForeground(Style.COLOR_TABLE_TXT_ACT);
            }
            
        } else {
            // Unselected rows alternate backgrounds: even rows 0, 2, 4 take the first colour, odd
            // rows the second.
            if ((rowIndex % 2) == 0)
                setBackground(Style.COLOR_TABLE_BG_1);
            else
                setBackground(Style.COLOR_TABLE_BG_2);
            

            if(vColIndex != 0 && vColIndex != 1 && vColIndex != 2 && vColIndex != 5){
                if (table.isCellEditable(rowIndex, vColIndex))
                    setForeground(Style.COLOR_TABLE_TXT_ACT);
                else
                    setForeground(Style.COLOR_TABLE_TXT_INACT);
            }else{
                setForeground(Style.COLOR_TABLE_TXT_ACT);
            }
        }
        
        // Runs after the colour choice, so it overrides it: 70000 turns red, 65535 keeps the
        // normal colour. The value here must be an Integer, and the next call resets the
        // foreground, so red never carries over to another cell.
        if(vColIndex == 5){
            if((int)value > 65535)
                setForeground(Color.RED);
        }
        
        setText(value.toString());
        return this;
    }
    
    /**
     * These overrides do nothing, so restamping the shared component for each cell triggers no
     * layout pass or property-change events.
     */
    @Override
    public void validate() {
    }
    @Override
    public void revalidate() {
    }
    @Override
    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    }
    @Override
    public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
    }
}
