/*
 * Resets the radius. The spinner goes to 0, the current style gets a zero NumberValue built with
 * the true flag, and the reset item is disabled. currentStyle must be non-null when this runs.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ResetNumberListener extends SelectionAdapter {

	final PropertiesPanel  owner;

	ResetNumberListener(PropertiesPanel styledialog) {
		owner = styledialog;
	}

	public void widgetSelected(SelectionEvent e) {
		owner.sizeSpinner.setSelection(0);
		owner.currentStyle.setRadius(new NumberValue(new Integer(0), true));
		owner.resetSizeItem.setEnabled(false);
	}
}
