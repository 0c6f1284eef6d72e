/*
 * Applies the font combo's text as the font name of the NumericPanel's selected font and then
 * refreshes the preview. When no font is selected, a selection does nothing.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.StringPropertyValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class StringPropertyListener extends SelectionAdapter {

	final NumericPanel  owner;

	StringPropertyListener(NumericPanel fontEditorDialog) {
		owner = fontEditorDialog;
	}

	public void widgetSelected(SelectionEvent e) {
		if (owner.selectedFont != null) {
			owner.selectedFont.setFontName(new StringPropertyValue(owner.fontCombo.getText()));
			owner.updatePreviewFont(owner.selectedFont);
		}
	}
}
