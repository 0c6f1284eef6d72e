/*
 * Selection handler that resets the panel's current style to the default background mode. It then
 * shows that value in the panel's selector and disables the reset item, because a default value
 * has nothing left to reset.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.enums.BackgroundMode;
import com.syvovik.model.structure.enums.EnumValue;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class BackgroundModeDefaultListener extends SelectionAdapter {
	final PropertiesPanel owner;

	BackgroundModeDefaultListener(final PropertiesPanel w) {
		owner = w;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		owner.currentStyle.setBackgroundMode(
				new EnumValue<BackgroundMode>(BackgroundMode.getDefaultValue(), true));
		owner.fontSelector.setSelection(new StructuredSelection(owner.currentStyle.getBackgroundMode().getValue()));
		owner.backgroundResetItem.setEnabled(false);
	}
}
