/*
 * On selection, copies the owner's bold button state into the current font's bold flag and applies
 * the font through the owner, so the button and the applied font agree.
 */
package com.syvovik;

import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.ITextFont;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class FontToggleSelectionListener extends SelectionAdapter {
	final AbstractFontPropertyEditor owner;

	FontToggleSelectionListener(AbstractFontPropertyEditor owner) {
		this.owner = owner;
	}

	@Override
    public void widgetSelected(SelectionEvent e) {
		final ITextFont font = this.owner.currentFont();
		font.setBold(new BooleanValue(Boolean.valueOf(this.owner.boldButton.getSelection())));
		this.owner.applyFont(font);
	}

}
