package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Sets the size of the selected font on the typing of a size; an empty size unsets it, a text that is not a
 * positive number is ignored.
 */
class FontSizeModifyListener implements ModifyListener {

	private final NumericPanel owner;

	FontSizeModifyListener(final NumericPanel owner) {
		this.owner = owner;
	}

	@Override
	public void modifyText(final ModifyEvent e) {
		applySize();
	}

	/** Sets the size typed or selected in the size box to the selected font. */
	void applySize() {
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
