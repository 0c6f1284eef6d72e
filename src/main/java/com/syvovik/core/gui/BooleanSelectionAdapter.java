/*
 * Copies the underline item's checked state into the owner panel's selected font as a
 * BooleanValue, then refreshes the preview with that font.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.BooleanValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class BooleanSelectionAdapter extends SelectionAdapter {
final NumericPanel owner;

BooleanSelectionAdapter(NumericPanel owner) {
	this.owner = owner;
}
public void widgetSelected(SelectionEvent e) {
		owner.selectedFont.setUnderline(new BooleanValue(Boolean.valueOf(owner.underlineItem
				.getSelection())));
		owner.updatePreviewFont(owner.selectedFont);
	}
}
