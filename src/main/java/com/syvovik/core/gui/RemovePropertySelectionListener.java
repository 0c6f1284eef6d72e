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
        if(!owner.propertyViewer.getSelection().isEmpty() && (owner.propertyViewer.getSelection() instanceof StructuredSelection)) {
            Object selectedObject = ((StructuredSelection)owner.propertyViewer.getSelection()).getFirstElement();
            if(selectedObject instanceof ConfigurationProperty) {
                ConfigurationProperty selectedProperty = (ConfigurationProperty)selectedObject;
                ((TreeMap)owner.getProperties().get(propertiesKey)).values().remove(selectedProperty);
                owner.propertyViewer.refresh();
                owner.removeButton.setEnabled(false);
            }
        }
    }

    RemovePropertySelectionListener(PropertyTable propertyTable) {
        owner = propertyTable;
    }

    private static final String propertiesKey;

    static {
        // Decodes the key of the property map
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 124;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 103;
                    break;
                case 3:
                    key = 19;
                    break;
                default:
                    key = 112;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        propertiesKey = ConfigurationProperty.CUSTOM_GROUP;
    }
}
