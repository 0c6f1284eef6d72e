/*
 * Opens an expression editor dialog on the cell's current value, limited to five value classes,
 * and returns the result as a JasperExpression. The ReportTemplateContext passed in gives the
 * initial value class and records the text of each confirmed edit.
 */
package com.syvovik.core.gui;

import com.syvovik.core.ReportTemplateContext;
import com.syvovik.core.Messages;
import com.syvovik.core.shared.ui.ExpressionEditorDialog;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.ReportTemplate;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import net.sf.jasperreports.engine.JRTemplate;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Cell editor for editing Jasper expressions
 * 
 */
public final class ExpressionCellEditor extends DialogCellEditor {
	private final ReportTemplate reportTemplate;
	private ReportTemplateContext editedModel;
	

	public ExpressionCellEditor(Composite parent, ReportTemplate reportTemplate, ReportTemplateContext context) {
		super(parent);
		this.reportTemplate = reportTemplate;
		editedModel = context;
	}


	@Override
	protected Object openDialogBox(Control cellEditorWindow) {
		// The dialog offers only these five class names as the expression's value type.
		String[] types = new String[] { String.class.getName(),
				File.class.getName(), URL.class.getName(),
				InputStream.class.getName(), JRTemplate.class.getName() };

		// The cell value must be a String or the cast fails; the starting value class comes from
		// the context's settings, not from the cell.
		JasperExpression exp = new JasperExpression(
				editedModel.getSettings().getExpressionClass(), (String) getValue());
		ExpressionEditorDialog d = new ExpressionEditorDialog(
				Messages.getString(strings),
				null,
				types, false);

		d.setValueClassName(exp.getValueClassName());
		d.setText(exp.getText());
		// On cancel the method still returns an expression rebuilt from the original text and
		// settings class, not null.
		if (d.open() == Dialog.OK) {
			exp = new JasperExpression(d.getValueClassName(), d.getText());
			// The context's last expression changes only when the dialog is confirmed with OK.
			editedModel.setLastExpression(d.getText());
		}
		return exp;
	}

	private static final String strings = decode("");

	// XOR-decodes an obfuscated string literal
	private static String decode(String s) {
		char[] cs = s.toCharArray();
		for (int i = 0; i < cs.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 29;
				break;
			case 1:
				key = 43;
				break;
			case 2:
				key = 69;
				break;
			case 3:
				key = 116;
				break;
			default:
				key = 112;
				break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs).intern();
	}
}
