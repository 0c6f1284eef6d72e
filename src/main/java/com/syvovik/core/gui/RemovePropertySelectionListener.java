/*
 * Removes the first selected custom configuration property from the owning table's property map,
 * then refreshes the viewer and disables the remove button.
 */
package com.syvovik.core.gui;

import com.syvovik.model.configuration.ConfigurationProperty;

import java.util.TreeMap;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RemovePropertySelectionListener extends SelectionAdapter {
    final PropertyTable owner;

    @Override
    @SuppressWarnings("rawtypes")
    public void widgetSelected(SelectionEvent event) {
        // Acts only on a non-empty structured selection; only its first element is removed, so a
        // multi-selection removes a single property.
        if(!owner.propertyViewer.getSelection().isEmpty() && (owner.propertyViewer.getSelection() instanceof StructuredSelection)) {
            Object selectedObject = ((StructuredSelection)owner.propertyViewer.getSelection()).getFirstElement();
            // Non-property elements are ignored and leave the table unchanged.
            if(selectedObject instanceof ConfigurationProperty) {
                ConfigurationProperty selectedProperty = (ConfigurationProperty)selectedObject;
                ((TreeMap)owner.getProperties().get(propertiesKey)).values().remove(selectedProperty);
                owner.propertyViewer.refresh();
                // The removed row no longer exists, so the button stays off until something else
                // enables it.
                owner.removeButton.setEnabled(false);
            }
        }
    }

    RemovePropertySelectionListener(PropertyTable propertyTable) {
        owner = propertyTable;
    }

    /**
     * The value stored under this group key must be a TreeMap, or the cast throws; removal through
     * values() drops the first entry whose value equals the selected property.
     */
    private static final String propertiesKey = ConfigurationProperty.CUSTOM_GROUP;
}
