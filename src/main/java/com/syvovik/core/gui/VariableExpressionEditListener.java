package com.syvovik.core.gui;

import com.syvovik.core.shared.ui.ExpressionEditorDialog;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Text;

/**
 * Opens the expression editor on the expression of a field of the variable dialog and writes
 * the edited expression back into the field.
 */
class VariableExpressionEditListener extends SelectionAdapter {

	final VariableDialog owner;
	private final Text textField;

	VariableExpressionEditListener(final VariableDialog owner, final Text textField) {
		this.owner = owner;
		this.textField = textField;
	}

	@Override
	public void widgetSelected(final SelectionEvent e) {
		final ExpressionEditorDialog editor = new ExpressionEditorDialog("", owner.getShell());
		// The editor starts from whatever the field holds now.
		editor.setExpression(textField.getText());
		// Cancel leaves the field untouched; a null result on OK clears it, since SWT's setText
		// takes no null.
		if (editor.open() == Window.OK) {
			textField.setText(editor.getExpression() == null ? "" : editor.getExpression());
		}
	}
}
