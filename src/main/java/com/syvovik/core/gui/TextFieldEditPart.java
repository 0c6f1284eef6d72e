/*
 * Edit part for a text field that shows the field's display text in a system-font label and lets
 * the user change its expression through a dialog. A confirmed dialog becomes an ExpressionCommand
 * run on the viewer's command stack. The label text is set separately in refreshLabelText, which
 * writes to the label field. For that reason createContentFigure must run before refreshLabelText.
 */
package com.syvovik.core.gui;

import com.syvovik.core.ExpressionCommand;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.ui.ExpressionEditorDialog;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.basic.TextField;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;

public final class TextFieldEditPart extends ExpressionEditPart {

	private Label label;

	private static final String[] labels;

	static {
		// Index 0 is the expression dialog's title and index 1 is the role key for the extra edit
		// policy.
		labels = new String[2];
		labels[0] = decode("");
		labels[1] = "Expression Drop";
	}

	// Reverses the XOR obfuscation of the string literals.
	private static String decode(final String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 100;
				break;
			case 1:
				key = 118;
				break;
			case 2:
				key = 106;
				break;
			case 3:
				key = 6;
				break;
			default:
				key = 54;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();

		// Installed after the inherited policies, so an inherited policy under the same role key
		// is replaced.
		installEditPolicy(labels[1], new TextFieldEditPolicy());
	}

	@Override
	protected IFigure createContentFigure() {
		label = new Label();
		label.setFont(getViewer().getControl().getDisplay().getSystemFont());

		return label;
	}

	private TextField getTextField() {
		return (TextField) getModel();
	}

	@Override
	protected void openExpressionEditor() {
		ExpressionEditorDialog expressionDialog = new ExpressionEditorDialog(
				labels[0], ReportingCorePlugin.getActiveShell());

		expressionDialog.setFromExpression(getTextField().getExpression());

		// 0 is the OK return code of the dialog
		if (expressionDialog.open() == 0) {
			JasperExpression expression = new JasperExpression(
					expressionDialog.getSelectedType(),
					expressionDialog.getExpressionText());

			// Running the change through the command stack makes it undoable and redoable.
			getViewer()
					.getEditDomain()
					.getCommandStack()
					.execute(
							new ExpressionCommand(
									new TextFieldExpressionHolder(getTextField()),
									expression));
		}
	}

	@Override
	protected void refreshLabelText() {
		super.refreshLabelText();

		label.setText(getTextField().getDisplayText());
    }

}
