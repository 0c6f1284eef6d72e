/*
 * Supplies a JFace tree with configuration data held as maps. A HashMap input yields its entries
 * as top-level nodes, and each entry whose value is a non-empty TreeMap yields that map's values
 * as children. Parent lookup is handed to the owning PropertyTable and works only for
 * ConfigurationProperty elements. The provider holds no state besides that table, so input changes
 * and disposal need no handling.
 */
package com.syvovik.core.gui;

import com.syvovik.model.configuration.ConfigurationProperty;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Returns the children of each entry.
 * 
 */

class ConfigTreeContentProvider implements ITreeContentProvider {

    /**
     * Owning property table.
     */

    final PropertyTable table;

    /**
     * Creates the provider for the given table.
     */

    private ConfigTreeContentProvider(PropertyTable parent) {
        this.table = parent;
    }

    /*
     * @see ITreeContentProvider#getChildren(Object)
     */

    public Object[] getChildren(Object parentElement) {
        // Every entry value must be a TreeMap for the cast to succeed; an entry with an empty
        // TreeMap falls through to the null result.
        if ((parentElement instanceof Map.Entry<?, ?>) && (((TreeMap<?, ?>) ((Map.Entry<?, ?>) parentElement).getValue()).size() > 0)) {
            return ((TreeMap<?, ?>) ((Map.Entry<?, ?>) parentElement).getValue()).values().toArray();
        } else if (parentElement instanceof HashMap<?, ?>) {
            return ((HashMap<?, ?>) parentElement).entrySet().toArray();
        }

        // Leaf nodes and unknown element types get null rather than an empty array.
        return null;
    }

    /**
     * Find entry...
     */

    /*
     * @see ITreeContentProvider#getParent(Object)
     */

    public Object getParent(Object element) {
        if (element instanceof ConfigurationProperty) {
            // The parent is found through the table's lookup of the entry that contains this
            // property; any other element type has no parent.
            return table.findEntryFor((ConfigurationProperty) element);
        }
        return null;
    }

    /*
     * @see ITreeContentProvider#hasChildren(Object)
     */

    public boolean hasChildren(Object element) {
        if ((element instanceof Map.Entry<?, ?>) && (((TreeMap<?, ?>) ((Map.Entry<?, ?>) element).getValue()).size() > 0)) {
            return true;
        } else if (element instanceof HashMap<?, ?>) {
            // A HashMap counts as having children even when it is empty, unlike an entry, whose
            // TreeMap must be non-empty.
            return true;
        }

        return false;
    }

    /*
     * @see ITreeContentProvider#getElements(Object)
     */

    public Object[] getElements(Object inputElement) {
        // Roots come from getChildren, so a HashMap input shows its entries as the top level.
        return this.getChildren(inputElement);
    }

    /*
     * @see ITreeContentProvider#dispose()
     */

    public void dispose() {
        // Nothing to do.
    }

    /*
     * @see ITreeContentProvider#inputChanged(Viewer, Object, Object)
     */

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        // Nothing to do.
    }

    /**
     * Constructor accessible to the owning table.
     */

    ConfigTreeContentProvider(PropertyTable parent, ConfigTreeContentProvider unused) {
        // The second argument is ignored; this constructor only lets the table reach the private
        // one.
        this(parent);
    }
}
