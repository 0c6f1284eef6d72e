package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Changing the maximum digits rebuilds the samples for the current locale.
 */
class MajorMaxSpinnerListener extends SelectionAdapter {

	final FormatOptionsComposite owner;

	MajorMaxSpinnerListener(final FormatOptionsComposite owner) {
		this.owner = owner;
	}

	@Override
	public void widgetSelected(final SelectionEvent e) {
		owner.setLocale(owner.formatter.getLocale());
	}
}
