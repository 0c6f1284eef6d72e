/*
 * Keeps the dialog's calculationType field in step with the calculation type combo, updating it on
 * every text change.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.CalculationTypes;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class CalculationTypeListener implements ModifyListener {
	
	final VariableDialog editor;

	CalculationTypeListener(final VariableDialog editor) {
		this.editor = editor;
	}

	public void modifyText(final ModifyEvent arg0) {
		// The combo text is used as a data key, so each item must have been stored with
		// setData(text, type); text with no matching key sets the field to null.
		editor.calculationType = (CalculationTypes) editor.calculationTypeCombo.getData(editor.calculationTypeCombo
				.getText());
	}
}
