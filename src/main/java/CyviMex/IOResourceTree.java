/*
 * Swing tree over a resource manager's categories and resources, allowing a single selected node
 * and drawing with IOResourceTreeCellRenderer.
 */
package CyviMex;

import javax.swing.JTree;
import javax.swing.tree.TreeSelectionModel;

public class IOResourceTree extends JTree {

    public IOResourceTree(IOResourceManager resourceManager ){

        super(new IOResourceTreeModel(resourceManager));
        this.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        this.setCellRenderer(new IOResourceTreeCellRenderer());

    }
}
