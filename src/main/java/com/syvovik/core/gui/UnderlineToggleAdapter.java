/*
 * Writes the underline tool item's checked state into the current style and enables its reset
 * item. When no style is being edited, toggling changes nothing.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.BooleanValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Sets the underline flag of the edited style from its tool item.
 */
class UnderlineToggleAdapter extends SelectionAdapter {

	final PropertiesPanel panel;

	UnderlineToggleAdapter(final PropertiesPanel panel) {
		this.panel = panel;
	}

	@Override
	public void widgetSelected(final SelectionEvent e) {
		if (panel.currentStyle == null) {
			return;
		}
		panel.currentStyle.setUnderline(new BooleanValue(Boolean.valueOf(panel.underlineItem.getSelection())));
		// After an explicit value is set, it can be reset again.
		panel.underlineResetItem.setEnabled(true);
	}
}
