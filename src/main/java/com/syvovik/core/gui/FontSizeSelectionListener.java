package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Sets the size of the selected font on the selection of a size in the list, as {@link FontSizeModifyListener} does on
 * the typing of one.
 */
class FontSizeSelectionListener extends SelectionAdapter {

	private final FontSizeModifyListener sizeSetter;

	FontSizeSelectionListener(final NumericPanel owner) {
		sizeSetter = new FontSizeModifyListener(owner);
	}

	@Override
	public void widgetSelected(final SelectionEvent e) {
		sizeSetter.applySize();
	}
}
