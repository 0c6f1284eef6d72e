/*
 * Builds one labelled text field per map entry and, on OK, converts each non-blank field to its
 * parameter's value class, then writes the results back into the caller's map. Entries whose value
 * is a JRParameter get a tooltip with the parameter's description and class. Any other non-null
 * value pre-fills its field. The map changes only when every non-blank field converts; otherwise
 * an error line names the first bad entry and the dialog stays open.
 */
package com.syvovik.core;

import com.syvovik.core.shared.ui.ReportParameterHelper;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRParameter;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Asks the values of the report parameters to prompt before a fill. The map holds each parameter's name with its
 * {@link JRParameter}; OK replaces each with the value entered (a blank value is removed, so the parameter's default
 * applies), "Use Defaults" closes with {@link IDialogConstants#IGNORE_ID}, Cancel leaves the map as it was.
 */
public class ChoiceDialog extends Dialog {

	/**
	 * Caller's map. It is read to build the fields and rewritten in place only by okPressed, so
	 * after Cancel it holds what it held before.
	 */
	private final Map<String, Object> values;

	/**
	 * Text field of each key, added in the order the entries of values are iterated. okPressed
	 * checks the fields, and reports the first failure, in that same order.
	 */
	private final Map<String, Text> texts = new LinkedHashMap<String, Text>();

	/**
	 * Line under the fields where okPressed shows which value could not be converted; it stays
	 * empty until a conversion fails.
	 */
	private Label errorLabel;

	public ChoiceDialog(final Shell shell, final Map<String, Object> values) {
		super(shell);
		this.values = values;
		// Adds SWT.RESIZE to the inherited shell style so the dialog can be resized.
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	@Override
	protected void configureShell(final Shell shell) {
		super.configureShell(shell);
		shell.setText("Report Parameters");
	}

	@Override
	protected Control createDialogArea(final Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		Composite container = new Composite(area, SWT.NONE);
		container.setLayout(new GridLayout(2, false));
		container.setLayoutData(new GridData(GridData.FILL_BOTH));
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			Label label = new Label(container, SWT.NONE);
			label.setText(entry.getKey());
			Text text = new Text(container, SWT.BORDER);
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			data.widthHint = 250;
			text.setLayoutData(data);
			// A parameter with description "Start" and value class java.util.Date gets the tip
			// "Start (java.util.Date)"; without a description the tip is the class name alone. The
			// field starts empty because the map holds the parameter itself, not a value.
			if (entry.getValue() instanceof JRParameter) {
				JRParameter parameter = (JRParameter) entry.getValue();
				String tip = parameter.getValueClassName();
				if (parameter.getDescription() != null) {
					tip = parameter.getDescription() + " (" + tip + ")";
				}
				label.setToolTipText(tip);
				text.setToolTipText(tip);
			} else if (entry.getValue() != null) {
				// A value left from an earlier OK is shown through toString(). Since it is no
				// JRParameter, okPressed converts it back as a String.
				text.setText(entry.getValue().toString());
			}
			texts.put(entry.getKey(), text);
		}
		errorLabel = new Label(container, SWT.WRAP);
		// Spans both grid columns so a long message wraps under both the labels and the fields.
		errorLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		return area;
	}

	@Override
	protected void createButtonsForButtonBar(final Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		Button ignore = createButton(parent, IDialogConstants.IGNORE_ID, "Use Defaults", false);
		ignore.addSelectionListener(new CancelSelectionListener(this));
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	@Override
	protected void okPressed() {
		// Results are collected apart from values, so a failed conversion leaves the caller's map
		// unchanged.
		Map<String, Object> converted = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Text> entry : texts.entrySet()) {
			String text = entry.getValue().getText();
			// A blank or whitespace-only field is left out of converted, and the loop below then
			// removes its key, so the parameter's default applies.
			if (text.trim().length() == 0) {
				continue;
			}
			Object current = values.get(entry.getKey());
			// Entries that are not JRParameters are converted as String.
			String className = current instanceof JRParameter ? ((JRParameter) current).getValueClassName()
					: String.class.getName();
			Object value = ReportParameterHelper.convertValue(className, text);
			// A null from convertValue counts as a failed conversion. The message names the key
			// and class, the parent is laid out again so the label has room for its new text,
			// focus moves to the bad field, and returning before super.okPressed keeps the dialog
			// open.
			if (value == null) {
				errorLabel.setText("The value of " + entry.getKey() + " is not a " + className);
				errorLabel.getParent().layout();
				entry.getValue().setFocus();
				return;
			}
			converted.put(entry.getKey(), value);
		}
		// Example: values {A: Integer parameter, B: String parameter} with fields A "12" and B " "
		// give converted {A: 12}. This loop removes B, and putAll leaves values as {A: 12}.
		for (Iterator<String> i = values.keySet().iterator(); i.hasNext();) {
			if (!converted.containsKey(i.next())) {
				i.remove();
			}
		}
		values.putAll(converted);
		super.okPressed();
	}

	@Override
	protected void cancelPressed() {
		super.cancelPressed();
	}

	@Override
	protected void setReturnCode(final int code) {
		super.setReturnCode(code);
	}
}
