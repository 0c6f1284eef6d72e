package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Toggling digit grouping rebuilds the samples for the current locale.
 */
class EnableButtonListener extends SelectionAdapter {

	final FormatOptionsComposite owner;

	EnableButtonListener(final FormatOptionsComposite owner) {
		this.owner = owner;
	}

	@Override
	public void widgetSelected(final SelectionEvent e) {
		owner.setLocale(owner.formatter.getLocale());
	}
}
