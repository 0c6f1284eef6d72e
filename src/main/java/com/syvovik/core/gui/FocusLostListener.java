/*
 * Calls the owning NumericPanel's renameFont whenever the widget it is attached to loses focus.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

class FocusLostListener extends FocusAdapter {

	FocusLostListener(NumericPanel p) {
		owner = p;
	}

	public void focusLost(FocusEvent e) {
		owner.renameFont();
	}
	
	private final NumericPanel owner;

}
