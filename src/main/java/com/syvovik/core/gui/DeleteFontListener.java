/*
 * Deletes the font the panel has selected and leaves the panel with no selection.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Removes the selected font from the document of the font dialog.
 */
class DeleteFontListener extends SelectionAdapter {

	final NumericPanel owner;

	DeleteFontListener(final NumericPanel owner) {
		this.owner = owner;
	}

	@Override
	public void widgetSelected(final SelectionEvent e) {
		if (owner.selectedFont == null) {
			return;
		}
		owner.document.removeFont(owner.selectedFont);
		// Clearing the selection and disabling the item mean a second click hits the null check
		// above instead of removing again.
		owner.selectedFont = null;
		owner.fontTree.refresh();
		owner.deleteItem.setEnabled(false);
	}
}
