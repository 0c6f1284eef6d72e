/*
 * Copies the bold checkbox's state into the panel's selected font, then redraws the preview. The
 * font is updated first, so the preview shows the new state.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.BooleanValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CheckboxSelectionAdapter extends SelectionAdapter {

	final NumericPanel owner;

	CheckboxSelectionAdapter(NumericPanel panel1) {
		super();
		this.owner = panel1;
	}

	public void widgetSelected(SelectionEvent arg) {
		owner.selectedFont.setBold(new BooleanValue(Boolean.valueOf(owner.boldItem.getSelection())));
		owner.updatePreviewFont(owner.selectedFont);
	}
}
