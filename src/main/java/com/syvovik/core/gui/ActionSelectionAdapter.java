/*
 * On selection, passes the locale the owner's formatter currently reports back into the owner's
 * setLocale.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ActionSelectionAdapter extends SelectionAdapter {
	
	final FormatOptionsComposite owner;
	
	ActionSelectionAdapter(FormatOptionsComposite owner){
		this.owner = owner;
	}
	
	public void widgetSelected(SelectionEvent event) {
		owner.setLocale(owner.formatter.getLocale());
	}
	
}
