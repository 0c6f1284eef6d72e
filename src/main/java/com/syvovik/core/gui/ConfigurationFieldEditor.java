/*
 * Preference editor that shows every configuration property in one PropertyTable and moves values
 * between the preference store and that table. doLoad overlays stored values on the property
 * groups from ConfigurationProperty and rebuilds custom entries from two joined strings. doStore
 * writes edited properties back under their own names, joins the rest into those two strings
 * again, and copies every value into JRProperties. doFillIntoGrid must run before doLoad or
 * doStore, because both use the table it creates.
 */
package com.syvovik.core.gui;

import com.syvovik.model.configuration.ConfigurationProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

import net.sf.jasperreports.engine.util.JRProperties;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class ConfigurationFieldEditor extends FieldEditor {
	private PropertyTable table;

	public ConfigurationFieldEditor() {
		super();
	}

	public ConfigurationFieldEditor(String name, String labelText, Composite parent) {
		super(name, labelText, parent);
	}

	protected void adjustForNumColumns(int numColumns) {
	}

	protected void doFillIntoGrid(Composite parent, int numColumns) {
		table = new PropertyTable(parent, SWT.NONE);
		GridData layoutData = new GridData(GridData.FILL_BOTH);
		table.setLayoutData(layoutData);
	}

	protected void doLoad() {
		HashMap properties = ConfigurationProperty.getAllProperties();
		if (table != null) {
			// Each map value is one group, a TreeMap from property name to property; a group's
			// value is replaced only when the store already holds that name.
			for (Iterator i = properties.values().iterator(); i.hasNext();) {
				TreeMap group = (TreeMap) i.next();
				for (Iterator j = group.values().iterator(); j.hasNext();) {
					ConfigurationProperty g = (ConfigurationProperty) j.next();
					if (getPreferenceStore().contains(g.getName())) {
						g.setValue(getPreferenceStore().getString(g.getName())); // get it from preferences store
					}
				}
			}

			// retrieve the saved custom properties from preferences store
			String names, values;
			names = getPreferenceStore().getString(ConfigurationProperty.NAMES_KEY);
			values = getPreferenceStore().getString(ConfigurationProperty.VALUES_KEY);

			if (names != null && !names.equals("")) {
				// get the names and values
				ArrayList t1 = ConfigurationProperty.split(names);
				ArrayList t2 = ConfigurationProperty.split(values);

				TreeMap customGroup = (TreeMap) properties.get(ConfigurationProperty.CUSTOM_GROUP);
				for (int i = 0; i < t1.size(); i++) {
					ConfigurationProperty v = new ConfigurationProperty();
					v.setName((String) t1.get(i));
					v.setValue((String) t2.get(i));
					// These entries keep the modified flag false, and doStore uses that flag to
					// write them back into the joined lists.
					v.setModified(false);
					customGroup.put((String) t1.get(i), v);
				}
			}
		}
		table.setProperties(properties);
	}

	protected void doLoadDefault() {
	}

	protected void doStore() {
		StringBuffer names = new StringBuffer("");
		StringBuffer values = new StringBuffer("");

		if (table != null) {
			for (Iterator groupIter = table.getProperties().values().iterator(); groupIter.hasNext();) {
				TreeMap group = (TreeMap) groupIter.next();
				for (Iterator j = group.values().iterator(); j.hasNext();) {
					ConfigurationProperty g = (ConfigurationProperty) j.next();
					ConfigurationProperty.prepareForStore(g);
					// A modified property gets its own store key; an unmodified one is appended,
					// each followed by SEPARATOR, to the lists that doLoad reads back into the
					// custom group.
					if (g.isModified())
						getPreferenceStore().setValue(g.getName(), g.getValue());
					else {
						names.append(g.getName()).append(ConfigurationProperty.SEPARATOR);
						values.append(g.getValue()).append(ConfigurationProperty.SEPARATOR);
					}
					// set all propeties in JRProperties to be always actual
					JRProperties.setProperty(g.getName(), g.getValue());
				}
			}
			if (!names.equals("")) {
				getPreferenceStore().setValue(ConfigurationProperty.NAMES_KEY, names.toString());
				getPreferenceStore().setValue(ConfigurationProperty.VALUES_KEY, values.toString());
			}
		}
	}

	public int getNumberOfControls() {
		return 1;
	}
}
