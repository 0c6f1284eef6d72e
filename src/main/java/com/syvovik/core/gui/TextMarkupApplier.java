/*
 * Runs when a markup is picked in the style dialog. It writes the first selected markup to the
 * current style and enables the reset item. It does nothing when no style is being edited or
 * nothing is selected.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.enums.EnumValue;
import com.syvovik.model.structure.enums.TextMarkup;

import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Applies the text markup chosen in the style dialog to the edited style.
 */
class TextMarkupApplier implements Runnable {

	final PropertiesPanel panel;

	TextMarkupApplier(final PropertiesPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		if (panel.currentStyle == null) {
			return;
		}
		final TextMarkup markup = (TextMarkup) ((IStructuredSelection) panel.textMarkupViewer.getSelection())
				.getFirstElement();
		if (markup == null) {
			return;
		}
		// Once an explicit value is set, resetting becomes possible.
		panel.currentStyle.setMarkup(new EnumValue<TextMarkup>(markup));
		panel.resetMarkupItem.setEnabled(true);
	}
}
