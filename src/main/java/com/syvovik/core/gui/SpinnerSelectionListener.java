/*
 * Rebuilds the owner's formatter with its current locale whenever the spinner changes, so the new
 * option value takes effect.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SpinnerSelectionListener extends SelectionAdapter {
	
	final FormatOptionsComposite owner;
	
	SpinnerSelectionListener(FormatOptionsComposite owner) {
		this.owner=owner;
	}
	
	@Override
	public void widgetSelected(SelectionEvent e) {
		owner.setLocale(owner.formatter.getLocale());
	}
	
}
