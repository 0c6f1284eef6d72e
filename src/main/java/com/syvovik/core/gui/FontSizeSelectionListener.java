package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Sets the size of the selected font on the selection of a size in the list; an empty size unsets it, a text that is not a
 * positive number is ignored.
 */
class FontSizeSelectionListener extends SelectionAdapter {

	final NumericPanel owner;

	FontSizeSelectionListener(final NumericPanel owner) {
		this.owner = owner;
	}

	@Override
	public void widgetSelected(final SelectionEvent e) {
		if (owner.selectedFont == null) {
			return;
		}
		final String text = owner.sizeCombo.getText().trim();
		if ("".equals(text)) {
			owner.selectedFont.setSize(null);
		} else {
			final int size;
			try {
				size = Integer.parseInt(text);
			} catch (final NumberFormatException ex) {
				return;
			}
			if (size <= 0) {
				return;
			}
			owner.selectedFont.setSize(new NumberValue<Integer>(Integer.valueOf(size)));
		}
		owner.updatePreviewFont(owner.selectedFont);
	}
}
