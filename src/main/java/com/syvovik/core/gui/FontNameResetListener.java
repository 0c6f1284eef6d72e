/*
 * Resets the pattern of the current style to an inherited value, then shows the resolved pattern
 * in the combo, with an empty text for null. The combo listener's modified flag is cleared after
 * the text is set, and the pattern reset item is disabled; without a current style nothing
 * happens.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.StringPropertyValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;

/**
 * Resets the font name of the current style to the inherited value and shows it in the combo.
 */
class FontNameResetListener extends SelectionAdapter {

	final PropertiesPanel owner;
	private final Combo combo;
	private final ComboListener comboListener;

	FontNameResetListener(final PropertiesPanel owner, final Combo combo, final ComboListener comboListener) {
		this.owner = owner;
		this.combo = combo;
		this.comboListener = comboListener;
	}

	@Override
	public void widgetSelected(final SelectionEvent event) {
		if (owner.currentStyle == null) {
			return;
		}
		owner.currentStyle.setPattern(new StringPropertyValue(null, true));
		final String value = owner.currentStyle.getPattern().getValue();
		combo.setText(value == null ? "" : value);
		comboListener.setModified(false);
		owner.patternResetItem.setEnabled(false);
	}
}
