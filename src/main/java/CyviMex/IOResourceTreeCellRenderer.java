/*
 * Draws nodes of the resource tree. DefaultTreeCellRenderer first builds the label, then the icon
 * is replaced according to the node's type and the text is colored white when selected and black
 * otherwise. The manager and the four resource types each get their own icon, and anything else,
 * including the category lists, gets the folder icon. Icons are loaded from the classpath when the
 * renderer is constructed.
 */
package CyviMex;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import mhk.systemresources.AudioInputResource;
import mhk.systemresources.AudioOutputResource;
import mhk.systemresources.ComPortResource;
import mhk.systemresources.EthernetResource;

public class IOResourceTreeCellRenderer extends DefaultTreeCellRenderer {

    /**
     * Each path must exist on the classpath when the renderer is built; otherwise getResource
     * returns null and the ImageIcon constructor fails on it.
     */
    private ImageIcon resourceManagerIcon = new ImageIcon(getClass().getResource("/TormeVel/Icons/computer.png"));
    private ImageIcon categoryIcon        = new ImageIcon(getClass().getResource("/TormeVel/Icons/folder-horizontal.png"));
    private ImageIcon audioInputIcon      = new ImageIcon(getClass().getResource("/TormeVel/Icons/microphone.png"));
    private ImageIcon audioOutputIcon     = new ImageIcon(getClass().getResource("/TormeVel/Icons/speaker.png"));
    private ImageIcon networkIcon         = new ImageIcon(getClass().getResource("/TormeVel/Icons/network.png"));
    private ImageIcon serialIcon          = new ImageIcon(getClass().getResource("/TormeVel/Icons/processor.png"));

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        // super must run first because it sets the default icon; setIconAndToolTip then overrides
        // that icon. Reversing the order would lose the custom icons.
        Component c = super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        setIconAndToolTip(value, tree);

        // Every branch applies the same rule, white text when selected and black otherwise,
        // whatever the leaf and expanded flags are.
        if (!leaf) {
            if (expanded) {
                if( selected )
                    c.setForeground(Color.white);
                else
                    c.setForeground(Color.black);
            } else {
                if (selected)
                    c.setForeground(Color.white);
                else
                    c.setForeground(Color.black);
            }
        } else {
            if( selected )
                c.setForeground(Color.white);
            else
                c.setForeground(Color.black);
        }

        return c;
    }

    /**
     * Resource types are tested before the fallback. An empty category list arrives as a leaf but
     * still reaches the else branch and gets the folder icon.
     */
    private void setIconAndToolTip(Object value, JTree tree){
        if (value instanceof IOResourceManager)
            setIcon(resourceManagerIcon);
        else if( value instanceof AudioInputResource )
            setIcon(audioInputIcon);
        else if( value instanceof AudioOutputResource )
            setIcon(audioOutputIcon);
        else if( value instanceof EthernetResource )
            setIcon(networkIcon);
        else if( value instanceof ComPortResource )
            setIcon(serialIcon);
        else
            setIcon(categoryIcon);
    }
}
