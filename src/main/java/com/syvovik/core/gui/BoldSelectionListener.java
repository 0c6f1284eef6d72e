package com.syvovik.core.gui;

import com.syvovik.model.structure.BooleanValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Toggling the item sets the bold flag of the selected font.
 */
class BoldSelectionListener extends SelectionAdapter {

	final NumericPanel owner;

	BoldSelectionListener(final NumericPanel owner) {
		this.owner = owner;
	}

	@Override
	public void widgetSelected(final SelectionEvent event) {
		owner.selectedFont.setBold(new BooleanValue(owner.boldItem.getSelection()));
		owner.updatePreviewFont(owner.selectedFont);
	}
}
