package com.syvovik.core.gui;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

class FocusLostListener extends FocusAdapter {

	FocusLostListener(FontEditorDialog p) {
		owner = p;
	}

	public void focusLost(FocusEvent e) {
		owner.renameFont();
	}
	
	private final FontEditorDialog owner;

}
