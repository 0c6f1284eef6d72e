/*
 * Restores every editable, non-default configuration property to its default and refreshes its row
 * in the owner's viewer. The values of getProperties() are cast to TreeMaps of
 * ConfigurationProperty, so any other content fails the casts.
 */
package com.syvovik.core.gui;

import com.syvovik.model.configuration.ConfigurationProperty;

import java.util.TreeMap;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PropertyResetAdapter extends SelectionAdapter {
	
	final PropertyTable owner;
	
	PropertyResetAdapter(PropertyTable owner){
		this.owner = owner;
	}
	
	public void widgetSelected(SelectionEvent event) {
		for(Object tm : owner.getProperties().values()){
			for(Object o : ((TreeMap) tm).values()){
				ConfigurationProperty cp = (ConfigurationProperty)o;
				if(cp.isEditable()&&(!cp.isDefault())){
					cp.restoreDefault();
					owner.propertyViewer.update(cp, null);
				}
			}
		}
	}
	
}
