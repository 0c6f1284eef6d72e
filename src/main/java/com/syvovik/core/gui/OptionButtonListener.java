package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Toggling the always-shown decimal separator rebuilds the samples for the current locale.
 */
class OptionButtonListener extends SelectionAdapter {

	final FormatOptionsComposite owner;

	OptionButtonListener(final FormatOptionsComposite owner) {
		this.owner = owner;
	}

	@Override
	public void widgetSelected(final SelectionEvent e) {
		owner.setLocale(owner.formatter.getLocale());
	}
}
