/*
 * Pushes every configuration property of the owning table, category by category, into the global
 * JasperReports properties when the button is pressed, then disables the button.
 */
package com.syvovik.core.gui;

import com.syvovik.model.configuration.ConfigurationProperty;

import java.util.TreeMap;

import net.sf.jasperreports.engine.util.JRProperties;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Applies the values of the table to JasperReports at once (the preference page stores them on OK).
 */
class ApplyButtonListener extends SelectionAdapter {

	final PropertyTable owner;

	ApplyButtonListener(final PropertyTable owner) {
		this.owner = owner;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void widgetSelected(final SelectionEvent event) {
		for (final TreeMap<String, ConfigurationProperty> category : owner.getProperties().values()) {
			for (final ConfigurationProperty property : category.values()) {
				// Entries lacking a key or a value are skipped rather than written, so a
				// half-filled row never reaches JasperReports.
				if (property.getKey() != null && property.getValue() != null) {
					JRProperties.setProperty(property.getKey(), property.getValue());
				}
			}
		}
		owner.applyButton.setEnabled(false);
	}
}
