/*
 * On selection, sets the current font's bold flag to false with a second true argument, the form
 * ToolBarPropertyEditor.getDefaultValue uses for its default. It then applies the font through the
 * owner.
 */
package com.syvovik;

import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.ITextFont;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class FontUnsetSelectionListener extends SelectionAdapter {
	final AbstractFontPropertyEditor owner;

	FontUnsetSelectionListener(AbstractFontPropertyEditor owner) {
		this.owner = owner;
	}

	@Override
    public void widgetSelected(SelectionEvent e) {
		final ITextFont font = this.owner.currentFont();
		font.setBold(new BooleanValue(Boolean.valueOf(false), true));
		this.owner.applyFont(font);
	}

}
