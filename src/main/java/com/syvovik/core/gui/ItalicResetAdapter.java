package com.syvovik.core.gui;

import com.syvovik.model.structure.BooleanValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Removes the italic flag from the edited style, so that it inherits it again, and shows the inherited value.
 */
class ItalicResetAdapter extends SelectionAdapter {

	final PropertiesPanel panel;

	ItalicResetAdapter(final PropertiesPanel panel) {
		this.panel = panel;
	}

	@Override
	public void widgetSelected(final SelectionEvent e) {
		if (panel.currentStyle == null) {
			return;
		}
		panel.currentStyle.setItalic(new BooleanValue(Boolean.FALSE, true));
		panel.italicItem.setSelection(Boolean.TRUE.equals(panel.currentStyle.getItalic().getValue()));
		panel.italicResetItem.setEnabled(false);
	}
}
