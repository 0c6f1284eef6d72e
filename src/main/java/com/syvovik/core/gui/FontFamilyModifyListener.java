package com.syvovik.core.gui;

import com.syvovik.model.structure.StringPropertyValue;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Sets the font family of the selected font on the typing of a font family; an empty family unsets it.
 */
class FontFamilyModifyListener implements ModifyListener {

	final NumericPanel owner;

	FontFamilyModifyListener(final NumericPanel owner) {
		this.owner = owner;
	}

	@Override
	public void modifyText(final ModifyEvent e) {
		if (owner.selectedFont == null) {
			return;
		}
		final String family = owner.fontCombo.getText().trim();
		owner.selectedFont.setFontName("".equals(family) ? null : new StringPropertyValue(family));
		owner.updatePreviewFont(owner.selectedFont);
	}
}
