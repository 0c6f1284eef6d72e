/*
 * Keeps the variable dialog's increment scope in step with the scope combo.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.IncrementScope;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class IncrementScopeListener implements ModifyListener
{

	final VariableDialog owner;

	IncrementScopeListener(VariableDialog variableDialog)
	{
		owner = variableDialog;
	}

	public void modifyText(ModifyEvent e)
	{
		// Each scope is stored as widget data under its display text. Text that is not a stored
		// key yields null.
		owner.incrementScope = ((IncrementScope) owner.incrementScopeCombo
				.getData(owner.incrementScopeCombo.getText()));
	}
}
