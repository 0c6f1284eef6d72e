/*
 * Writes the italic item's check state into the current style as a new BooleanValue on each click,
 * then enables the italic reset item.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.BooleanValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class BooleanToggleListener extends SelectionAdapter {
	
	final PropertiesPanel page;
	
	BooleanToggleListener(PropertiesPanel page) {
		this.page = page;
	}

	public void widgetSelected(SelectionEvent event) {
		page.currentStyle.setItalic(new BooleanValue(page.italicItem.getSelection()));
		page.italicResetItem.setEnabled(true);
	}
}
