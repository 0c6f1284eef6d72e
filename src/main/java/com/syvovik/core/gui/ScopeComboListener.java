/*
 * Keeps the variable dialog's calculation scope in step with its scope combo and enables the
 * initial expression field only for scopes that allow one.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.CalculationScope;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class ScopeComboListener implements ModifyListener {

	ScopeComboListener(VariableDialog q) {
		panel = q;
	}

	final VariableDialog panel;
	
	public void modifyText(ModifyEvent e) {
		// The scope object is stored on the combo under its display text; text with no such entry
		// yields null, which leaves the initial expression field enabled.
		panel.calculationScope = (CalculationScope)panel.calculationScopeCombo.getData(panel.calculationScopeCombo.getText());
		// the initial expression does not apply to this scope
		panel.initialExpressionText.setEnabled(!CalculationScope.NO_INITIAL_EXPRESSION.equals(panel.calculationScope));
	}
}
