package com.syvovik.core.gui;

import com.syvovik.model.structure.StringPropertyValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class StringPropertyListener extends SelectionAdapter {

	final FontEditorDialog  owner;

	StringPropertyListener(FontEditorDialog fontEditorDialog) {
		owner = fontEditorDialog;
	}

	public void widgetSelected(SelectionEvent e) {
		if (owner.selectedFont != null) {
			owner.selectedFont.setFontName(new StringPropertyValue(owner.fontNameText.getText()));
			owner.applyFont(owner.selectedFont);
		}
	}
}
