/*
 * Presents an IOResourceManager to Swing as a tree without copying anything. The root is the
 * manager; its four children are, in fixed order, the audio input, audio output, network and
 * serial lists fetched through its getters; and the children of each list are its elements. Every
 * answer is computed from the current lists, so a JTree redraws after changes only when listeners
 * are told through fireTreeStructureChanged. Edits from the view are ignored.
 */
package CyviMex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class IOResourceTreeModel implements TreeModel{

    private List<TreeModelListener> treeModelListeners;
    private IOResourceManager resourceManager;

    public IOResourceTreeModel(IOResourceManager resourceManager){
        this.resourceManager = resourceManager;
        treeModelListeners = new ArrayList<>();
    }

    /**
     * The event path holds only the root, which tells listeners that the whole tree below the
     * manager may have changed.
     */
    protected void fireTreeStructureChanged() {
        TreeModelEvent e = new TreeModelEvent(this, new Object[] { resourceManager });
        for (TreeModelListener tml : treeModelListeners)
            tml.treeStructureChanged(e);
    }



    @Override
    public Object getRoot() {
        return resourceManager;
    }

    @Override
    public Object getChild(Object parent, int index) {
        // This index mapping must stay in step with getIndexOfChild and with the fixed count of 4
        // in getChildCount.
        if( parent instanceof IOResourceManager){
            switch(index) {
                case 0: return ((IOResourceManager) parent).getAudioInputList();
                case 1: return ((IOResourceManager) parent).getAudioOutputList();
                case 2: return ((IOResourceManager) parent).getEthernetList();
                case 3: return ((IOResourceManager) parent).getSerielPortList();
                default:
                    return "ERROR";
            }
        } else if( parent instanceof List){
            // Passes the index straight to List.get, so an index out of range throws
            // IndexOutOfBoundsException.
            return ((List) parent).get(index);
        }

        return("Error");
    }

    @Override
    public int getChildCount(Object parent) {
        if( parent instanceof IOResourceManager) {
            return 4;

        } else if( parent instanceof List){
            return ((List)parent).size();
        }
        return 0;
    }

    @Override
    public boolean isLeaf(Object node) {
        if( node instanceof IOResourceManager)
            return false;
        // An empty category counts as a leaf, so it is drawn without an expand handle.
        if(node instanceof List){
            return ((List) node).isEmpty();
        }

        // Resources, and anything else that is neither the manager nor a list, are leaves.
        return true;
    }

    @Override
    public void valueForPathChanged(TreePath path, Object newValue) {}

    @Override
    public int getIndexOfChild(Object parent, Object child) {
        if( parent instanceof IOResourceManager){

            // Uses == against whatever list the getter returns now. A child that matches no
            // category falls through to 0 rather than -1.
            if(child == ((IOResourceManager)parent).getAudioInputList())
                return 0;

            if(child == ((IOResourceManager)parent).getAudioOutputList())
                return 1;

            if(child == ((IOResourceManager)parent).getEthernetList())
                return 2;

            if(child == ((IOResourceManager)parent).getSerielPortList())
                return 3;

            return 0;

        } else if(parent instanceof List){
            // indexOf relies on the resource's equals and returns -1 when the child is absent.
            return ((List)parent).indexOf(child);
        }

        return 0;
    }

    @Override
    public void addTreeModelListener(TreeModelListener l) {
        treeModelListeners.add(l);
    }

    @Override
    public void removeTreeModelListener(TreeModelListener l) {
        treeModelListeners.remove(l);
    }
}
