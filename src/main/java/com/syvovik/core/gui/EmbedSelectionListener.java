package com.syvovik.core.gui;

import com.syvovik.model.structure.BooleanValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Checking the button sets whether the selected font is embedded in PDF output.
 */
class EmbedSelectionListener extends SelectionAdapter {

	final NumericPanel owner;

	EmbedSelectionListener(final NumericPanel owner) {
		this.owner = owner;
	}

	@Override
	public void widgetSelected(final SelectionEvent event) {
		owner.selectedFont.setPdfEmbedded(new BooleanValue(owner.embedButton.getSelection()));
	}
}
