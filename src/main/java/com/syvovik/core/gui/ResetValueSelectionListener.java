/*
 * Resets the current style's background colour to a NumberValue of 0, redraws the background
 * button's swatch and disables the owner's borderResetItem.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ResetValueSelectionListener extends SelectionAdapter { 

	ResetValueSelectionListener(PropertiesPanel p) {
		owner = p;
	}


	public void widgetSelected(SelectionEvent e) {
		owner.currentStyle.setBackgroundColor(new NumberValue(new Integer(0), true));
		// The swatch colour is read back from the style, so the stored value must be an Integer.
		owner.backgroundButton.setImage(ColorUtil.createColorImage(owner.backgroundButton.getDisplay(), (Integer) owner.currentStyle.getBackgroundColor().getValue()));
		owner.borderResetItem.setEnabled(false);
	}


	private final PropertiesPanel owner;

};
