package com.syvovik.core.gui;

import com.syvovik.model.structure.BooleanValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Removes the bold flag from the edited style, so that it inherits it again, and shows the inherited value.
 */
class ResetFontAdapter extends SelectionAdapter {

	final PropertiesPanel panel;

	ResetFontAdapter(final PropertiesPanel panel) {
		this.panel = panel;
	}

	@Override
	public void widgetSelected(final SelectionEvent e) {
		if (panel.currentStyle == null) {
			return;
		}
		panel.currentStyle.setBold(new BooleanValue(Boolean.FALSE, true));
		panel.boldItem.setSelection(Boolean.TRUE.equals(panel.currentStyle.getBold().getValue()));
		panel.fontResetItem.setEnabled(false);
	}
}
