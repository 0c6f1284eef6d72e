/*
 * Adds a new custom configuration property when the control is clicked. It builds an empty,
 * non-predefined property and gives it a key that the owning table reports as free. It then puts
 * the property in the custom group's map and shows it in the table.
 */
package com.syvovik.core.gui;

import com.syvovik.model.configuration.ConfigurationProperty;

import java.util.TreeMap;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AddPropertyListener extends SelectionAdapter {
	
	final PropertyTable owner;
	
	AddPropertyListener(PropertyTable owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent event) {
		TreeMap map = (TreeMap) owner.getProperties()
				.get(categoryKey);
		ConfigurationProperty config = new ConfigurationProperty();
		config.setPredefined(false);
		config.setValue("");

		/* Generate keys until one is not taken yet. */
		String key;
		do {
			key = ConfigurationProperty.generateKey();
		} while (!owner.isKeyAvailable(key));
		config.setKey(key);

		map.put(config.getKey(), config);
		// Refreshing first gives the viewer a row for the new property, which setSelection then
		// selects and reveals.
		owner.propertyViewer.refresh();
		owner.propertyViewer.setSelection(new StructuredSelection(config),
				true);
	}
	
	private static final String categoryKey = ConfigurationProperty.CUSTOM_GROUP;
}
