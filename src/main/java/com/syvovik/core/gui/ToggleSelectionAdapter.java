/*
 * Resets underline on the current style to a false BooleanValue, built with true as its second
 * argument. It then unchecks the underline tool item and disables its reset item.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.BooleanValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ToggleSelectionAdapter extends SelectionAdapter {
	
	final PropertiesPanel owner;
	
	ToggleSelectionAdapter(PropertiesPanel owner){
		this.owner = owner;
	}
	
	public void widgetSelected(SelectionEvent event) {
		owner.currentStyle.setUnderline(new BooleanValue(Boolean.FALSE, true));
		owner.underlineItem.setSelection(false);
		owner.underlineResetItem.setEnabled(false);
	}
	
}
