/*
 * Supplies the first-column icon and the text of both columns for PropertyTable rows: group nodes
 * arrive as Map.Entry objects keyed by group name, and properties arrive as ConfigurationProperty
 * objects.
 */
package com.syvovik.core.gui;

import com.syvovik.core.ImageKey;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.configuration.ConfigurationProperty;

import java.util.Map;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Provides text and images for nodes of property tree view
 * 
 * 
 */
public class ConfigurationLabelProvider extends LabelProvider implements ITableLabelProvider {
	final PropertyTable viewer;

	/**
	 * @param viewer
	 *          the viewer to set
	 */
	public ConfigurationLabelProvider(PropertyTable viewer) {
		super();
		this.viewer = viewer;
	}

	public Image getColumnImage(Object element, int columnIndex) {
		switch (columnIndex) {
			case 0: // first column;
			{
				if (element instanceof Map.Entry) { // group node
					return ReportingCorePlugin.getImage(ImageKey.FOLDER_OBJECT.name());
				} else if (element instanceof ConfigurationProperty) {
					// A modified property shows the default-value icon when isDefaultValue holds
					// and the changed-value icon otherwise; an unmodified one, the kind doLoad
					// builds for the custom group, shows the custom icon.
					if (((ConfigurationProperty) element).isModified()) {
						if (((ConfigurationProperty) element).isDefaultValue()) {
							return ReportingCorePlugin.getImage(ImageKey.PROPERTY_DEFAULT_VALUE.name());
						} else {
							return ReportingCorePlugin.getImage(ImageKey.PROPERTY_CHANGED_VALUE.name());
						}
					} else {
						return ReportingCorePlugin.getImage(ImageKey.PROPERTY_CUSTOM.name());
					}
				}
			}
			// Other columns, and first-column elements of neither type, fall through to here and
			// get no image.
			default:
				return null;
		}
	}

	public String getColumnText(Object element, int columnIndex) {
		switch (columnIndex) {
			case 0: // first column
			{
				if (element instanceof Map.Entry)
					return (String) ((Map.Entry) element).getKey();
				else {
					if (element instanceof ConfigurationProperty)
						return ((ConfigurationProperty) element).getName();
				}
			}
			// Case 0 has no break, so an element of neither type falls into this case and then on
			// to null; group nodes get no second-column text.
			case 1: // second column
			{
				if (element instanceof ConfigurationProperty) // the second column contains only the ConfigurationProperty's
				{
					return ((ConfigurationProperty) element).getValue();
				}
			}
			default:
				return null;
		}
	}
}
