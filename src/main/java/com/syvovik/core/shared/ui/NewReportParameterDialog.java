package com.syvovik.core.shared.ui;

import com.syvovik.model.structure.IReportParameter;
import com.syvovik.model.structure.ReportParameterImpl;
import com.syvovik.model.structure.ReportTemplate;

import java.util.Collection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Asks the definition of a new report parameter: its name (given, and not taken by another parameter), whether it
 * holds a single value of a class or a collection of values of a class, whether it is prompted for, and its
 * description. {@link #getParameter()} gives the parameter defined.
 */
public class NewReportParameterDialog extends NewIdentifierDialog {

	private final ReportTemplate.Parameters parameters;

	private IReportParameter parameter;

	/** The "single value" choice. */
	Widget firstButton;

	/** The "collection of values" choice. */
	Widget secondButton;

	private Combo typeCombo;

	private Combo nestedTypeCombo;

	private Button promptButton;

	private Text descriptionText;

	public NewReportParameterDialog(final Shell shell, final ReportTemplate.Parameters parameters) {
		super(shell, parameters, "New Parameter", "A value given to the report when it is filled.");
		this.parameters = parameters;
	}

	@Override
	protected void createFields(final Composite container) {
		ValueKindSelectionListener handler = new ValueKindSelectionListener(this);
		Button single = new Button(container, SWT.RADIO);
		single.setText("Single value");
		// The dialog starts in single value mode, so the nested class combo below starts disabled
		// to match.
		single.setSelection(true);
		single.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
		single.addSelectionListener(handler);
		firstButton = single;
		Button collection = new Button(container, SWT.RADIO);
		collection.setText("Collection of values");
		collection.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
		collection.addSelectionListener(handler);
		secondButton = collection;

		typeCombo = createTypeCombo(container, "Class:");
		nestedTypeCombo = createTypeCombo(container, "Class of the values:");
		// This combo is enabled only while "Collection of values" is selected.
		nestedTypeCombo.setEnabled(false);

		promptButton = new Button(container, SWT.CHECK);
		promptButton.setText("Prompt for the value");
		promptButton.setSelection(true);
		promptButton.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));

		new Label(container, SWT.NONE).setText("Description:");
		descriptionText = new Text(container, SWT.BORDER);
		descriptionText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// These listeners are added last, so no modify event can reach checkFields while a combo
		// field is still null.
		getNameText().addModifyListener(new NewParameterNameModifyListener(this));
		typeCombo.addModifyListener(new NewParameterTypeModifyListener(this));
		nestedTypeCombo.addModifyListener(new NewParameterTypeModifyListener(this));
	}

	/** The parameter holds a single value of the chosen class. */
	void firstButtonSelected() {
		typeCombo.setEnabled(true);
		nestedTypeCombo.setEnabled(false);
		// Leaving collection mode replaces the forced Collection class with String. A class the
		// user typed in single mode is kept.
		if (typeCombo.getText().equals(Collection.class.getName())) {
			typeCombo.setText(String.class.getName());
		}
		validateInput();
	}

	/** The parameter holds a collection of values of the chosen class. */
	void secondButtonSelected() {
		// A collection parameter's own class is always java.util.Collection, so that combo is
		// locked. Only the element class is chosen.
		typeCombo.setText(Collection.class.getName());
		typeCombo.setEnabled(false);
		nestedTypeCombo.setEnabled(true);
		validateInput();
	}

	private boolean isCollection() {
		// This is null before createFields runs, and that case counts as a single value.
		return secondButton != null && ((Button) secondButton).getSelection();
	}

	@Override
	protected String checkFields() {
		// The element class is checked only in collection mode, and only if the main class passes.
		// Only the first error found is returned.
		String error = ReportParameterHelper.validateTypeName(typeCombo.getText());
		if (error == null && isCollection()) {
			error = ReportParameterHelper.validateTypeName(nestedTypeCombo.getText());
		}
		return error;
	}

	@Override
	protected void okPressed() {
		// Name and class names are trimmed. The nested class is set only for collections, and a
		// blank description is left unset instead of stored empty.
		IReportParameter newParameter = new ReportParameterImpl(parameters, getNameText().getText().trim(),
				typeCombo.getText().trim());
		if (isCollection()) {
			newParameter.setNestedTypeName(nestedTypeCombo.getText().trim());
		}
		newParameter.setForPrompting(promptButton.getSelection());
		if (descriptionText.getText().trim().length() > 0) {
			newParameter.setDescription(descriptionText.getText().trim());
		}
		// This is assigned before super.okPressed closes the dialog, so getParameter sees it
		// afterwards.
		parameter = newParameter;
		super.okPressed();
	}

	/** The parameter defined, once the dialog was closed with OK. */
	public IReportParameter getParameter() {
		// The result stays null unless okPressed ran.
		return parameter;
	}
}
