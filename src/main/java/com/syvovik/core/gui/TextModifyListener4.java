package com.syvovik.core.gui;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class TextModifyListener4 implements ModifyListener {
	final VariableDialog owner;

	TextModifyListener4(VariableDialog owner) {
		this.owner = owner;
	}

	public void modifyText(ModifyEvent event) {
		owner.updateOkState();
	}
}
