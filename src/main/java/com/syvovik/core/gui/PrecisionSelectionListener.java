package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Changing the precision rebuilds the patterns for the current locale.
 */
class PrecisionSelectionListener extends SelectionAdapter {

	final NumberFormatComposite owner;

	PrecisionSelectionListener(final NumberFormatComposite owner) {
		this.owner = owner;
	}

	@Override
	public void widgetSelected(final SelectionEvent e) {
		owner.setLocale(owner.provider.getLocale());
	}
}
