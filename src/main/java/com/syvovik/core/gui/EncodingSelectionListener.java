package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Choosing an encoding in the list sets the PDF encoding of the selected font.
 */
class EncodingSelectionListener extends SelectionAdapter {

	final NumericPanel owner;

	EncodingSelectionListener(final NumericPanel owner) {
		this.owner = owner;
	}

	@Override
	public void widgetSelected(final SelectionEvent event) {
		EncodingModifyListener.applyEncoding(owner);
	}
}
