/*
 * Checks the type name in a combo each time its text changes and reports the outcome on the
 * parameter definition dialog. A rejected name puts the validator's message on the dialog. An
 * accepted name clears the message, is stored as data on a text widget under a fixed key, and is
 * set as the report parameter's type name.
 */
package com.syvovik.core.shared.ui;

import com.syvovik.model.structure.IReportParameter;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

class ParameterTypeModifyListener implements ModifyListener {
	final ParameterDefinitionDialog dialog;
	private final Combo          combo;
	private final Text           text;
	private final IReportParameter parameter;
	/**
	 * Key for the accepted type name in the text widget's data; the static block below computes it
	 * once, when the class is initialised.
	 */
	private static final String DATA_KEY;
	static {
		char[] chars = "".toCharArray();
		// XOR with a repeating five-value key
		for (int position = 0; position < chars.length; position++) {
			int key;
			switch (position % 5) {
			case 0:
				key = 57;
				break;
			case 1:
				key = 107;
				break;
			case 2:
				key = 127;
				break;
			case 3:
				key = 20;
				break;
			default:
				key = 93;
				break;
			}
			// The key is picked by the character's index modulo 5, so index 7 uses the value of
			// case 2.
			chars[position] = (char) (chars[position] ^ key);
		}
		DATA_KEY = new String(chars).intern();
	}
	
	ParameterTypeModifyListener(final ParameterDefinitionDialog parameterdefinitiondialog, final Combo combo, final Text text, final IReportParameter iReportParameter) {
		dialog = parameterdefinitiondialog;
		this.combo = combo;
		this.text = text;
		parameter = iReportParameter;
	}

	public void modifyText(final ModifyEvent modifyevent) {
		// The validator's result is treated as an error message, with null meaning the name is
		// accepted.
		final String error = ReportParameterHelper.validateTypeName(combo.getText());
		if(error != null) {
			dialog.setErrorMessage(error);
		} else {
			// Clearing the message means an error from an earlier keystroke does not stay on
			// screen once the name is valid.
			dialog.setErrorMessage(null);
			try {
				final String value = combo.getText();
				text.setData(DATA_KEY, value);
				parameter.setTypeName(value);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}
}
