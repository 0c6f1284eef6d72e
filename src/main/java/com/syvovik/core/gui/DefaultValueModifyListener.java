/*
 * Re-evaluates the owning variable dialog's OK button on every text modification it is registered
 * for.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class DefaultValueModifyListener implements ModifyListener {
	final VariableDialog owner;

	DefaultValueModifyListener(VariableDialog owner) {
		this.owner = owner;
	}

	public void modifyText(ModifyEvent event) {
		owner.updateOkState();
	}
}
