/*
 * On each click, passes the locale currently held by the owner's formatter to the owner's
 * setLocale.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ForwardSelectionListener extends SelectionAdapter {
	
	final FormatOptionsComposite owner;
	
	ForwardSelectionListener(FormatOptionsComposite owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		owner.setLocale(owner.formatter.getLocale());
	}
}
