package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Checking the button makes the selected font the document's default font; unchecking it
 * leaves the document without a default font.
 */
class DefaultSelectionListener extends SelectionAdapter {

	final NumericPanel owner;

	DefaultSelectionListener(final NumericPanel owner) {
		this.owner = owner;
	}

	@Override
	public void widgetSelected(final SelectionEvent event) {
		if (owner.defaultButton.getSelection()) {
			owner.document.setDefaultFont(owner.selectedFont);
		} else if (owner.document.getDefaultFont() == owner.selectedFont) {
			owner.document.setDefaultFont(null);
		}
		// Refreshes the tree in both branches so it shows the current default.
		owner.fontTree.refresh();
	}
}
