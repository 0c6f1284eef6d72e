/*
 * Sets or clears the document's default font from the checkbox state and refreshes the font tree
 * so it shows the change.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class DialogSelectionAdapter extends SelectionAdapter {
	
	final NumericPanel dialog;

	DialogSelectionAdapter(final NumericPanel dialog) {
		this.dialog = dialog;
	}

	public void widgetSelected(final SelectionEvent e) {
		// Unchecked stores null, removing the default; checked stores the panel's selectedFont.
		dialog.document.setDefaultFont(dialog.defaultButton.getSelection() ? dialog.selectedFont : null);
		dialog.fontTree.refresh();
	}
}
