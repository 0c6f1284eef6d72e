package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Toggling the locale's own grouping rebuilds the patterns for the current locale.
 */
class ApplySelectionListener extends SelectionAdapter {

	final NumberFormatComposite owner;

	ApplySelectionListener(final NumberFormatComposite owner) {
		this.owner = owner;
	}

	@Override
	public void widgetSelected(final SelectionEvent e) {
		owner.setLocale(owner.provider.getLocale());
	}
}
