package com.syvovik.core.gui;

import com.syvovik.model.structure.StringPropertyValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Sets the font family of the selected font on the selection of a font family in the list; an empty family unsets it.
 */
class FontFamilySelectionListener extends SelectionAdapter {

	final NumericPanel owner;

	FontFamilySelectionListener(final NumericPanel owner) {
		this.owner = owner;
	}

	@Override
	public void widgetSelected(final SelectionEvent e) {
		if (owner.selectedFont == null) {
			return;
		}
		final String family = owner.fontCombo.getText().trim();
		owner.selectedFont.setFontName("".equals(family) ? null : new StringPropertyValue(family));
		owner.updatePreviewFont(owner.selectedFont);
	}
}
