package com.syvovik.core.gui;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

/**
 * Applies the colour typed for the selected font when its field loses the focus.
 */
class ColorFocusListener extends FocusAdapter {

	final NumericPanel owner;

	ColorFocusListener(final NumericPanel owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(final FocusEvent e) {
		if (owner.selectedFont != null) {
			owner.applyColorValue();
		}
	}
}
