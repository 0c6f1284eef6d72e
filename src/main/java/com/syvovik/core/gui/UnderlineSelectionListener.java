/*
 * Runs when the underline item is toggled in the numeric panel. It writes the item's checked state
 * into the panel's selected font, then redraws the preview with that font so the change shows at
 * once.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.BooleanValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Toggling the item sets the underline flag of the selected font.
 */
class UnderlineSelectionListener extends SelectionAdapter {

	final NumericPanel owner;

	UnderlineSelectionListener(final NumericPanel owner) {
		this.owner = owner;
	}

	@Override
	public void widgetSelected(final SelectionEvent event) {
		owner.selectedFont.setUnderline(new BooleanValue(owner.underlineItem.getSelection()));
		owner.updatePreviewFont(owner.selectedFont);
	}
}
