package com.syvovik.core.shared.ui;

import com.syvovik.model.structure.IReportParameter;
import com.syvovik.model.structure.ReportParameterImpl;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.enums.Type;

import java.util.Collection;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Asks the definition of a new report parameter: its name (given, and not taken by another parameter), whether it
 * holds a single value of a class or a collection of values of a class, whether it is prompted for, and its
 * description. {@link #getParameter()} gives the parameter defined.
 */
public class NewReportParameterDialog extends TitleAreaDialog {

	private final ReportTemplate.Parameters parameters;

	private IReportParameter parameter;

	private Text nameText;

	/** The "single value" choice. */
	Widget firstButton;

	/** The "collection of values" choice. */
	Widget secondButton;

	private Combo typeCombo;

	private Combo nestedTypeCombo;

	private Button promptButton;

	private Text descriptionText;

	public NewReportParameterDialog(final Shell shell, final ReportTemplate.Parameters parameters) {
		super(shell);
		this.parameters = parameters;
	}

	@Override
	protected void configureShell(final Shell shell) {
		super.configureShell(shell);
		shell.setText("New Parameter");
	}

	@Override
	protected Control createDialogArea(final Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		setTitle("New Parameter");
		Composite container = new Composite(area, SWT.NONE);
		container.setLayout(new GridLayout(2, false));
		container.setLayoutData(new GridData(GridData.FILL_BOTH));

		new Label(container, SWT.NONE).setText("Name:");
		nameText = new Text(container, SWT.BORDER);
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		NewReportParameterDialog$ButtonHandler handler = new NewReportParameterDialog$ButtonHandler(this);
		Button single = new Button(container, SWT.RADIO);
		single.setText("Single value");
		single.setSelection(true);
		single.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
		single.addSelectionListener(handler);
		firstButton = single;
		Button collection = new Button(container, SWT.RADIO);
		collection.setText("Collection of values");
		collection.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
		collection.addSelectionListener(handler);
		secondButton = collection;

		new Label(container, SWT.NONE).setText("Class:");
		typeCombo = new Combo(container, SWT.BORDER);
		typeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		for (String type : Type.getTypes()) {
			typeCombo.add(type);
		}
		typeCombo.setText(String.class.getName());

		new Label(container, SWT.NONE).setText("Class of the values:");
		nestedTypeCombo = new Combo(container, SWT.BORDER);
		nestedTypeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		for (String type : Type.getTypes()) {
			nestedTypeCombo.add(type);
		}
		nestedTypeCombo.setText(String.class.getName());
		nestedTypeCombo.setEnabled(false);

		promptButton = new Button(container, SWT.CHECK);
		promptButton.setText("Prompt for the value");
		promptButton.setSelection(true);
		promptButton.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));

		new Label(container, SWT.NONE).setText("Description:");
		descriptionText = new Text(container, SWT.BORDER);
		descriptionText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		nameText.addModifyListener(new NewReportParameterDialogClosure(this));
		typeCombo.addModifyListener(new NewReportParameterDialogClosure2(this));
		nestedTypeCombo.addModifyListener(new NewReportParameterDialogClosure2(this));
		return area;
	}

	@Override
	protected Control createContents(final Composite parent) {
		Control contents = super.createContents(parent);
		validateInput();
		return contents;
	}

	/** The parameter holds a single value of the chosen class. */
	void firstButtonSelected() {
		typeCombo.setEnabled(true);
		nestedTypeCombo.setEnabled(false);
		if (typeCombo.getText().equals(Collection.class.getName())) {
			typeCombo.setText(String.class.getName());
		}
		validateInput();
	}

	/** The parameter holds a collection of values of the chosen class. */
	void secondButtonSelected() {
		typeCombo.setText(Collection.class.getName());
		typeCombo.setEnabled(false);
		nestedTypeCombo.setEnabled(true);
		validateInput();
	}

	private boolean isCollection() {
		return secondButton != null && ((Button) secondButton).getSelection();
	}

	/** Shows the first fault of the input and enables OK only when there is none. */
	void validateInput() {
		String error = FieldDialog.checkName(parameters, nameText.getText());
		if (error == null) {
			error = ReportParameterHelper.validateTypeName(typeCombo.getText());
		}
		if (error == null && isCollection()) {
			error = ReportParameterHelper.validateTypeName(nestedTypeCombo.getText());
		}
		setErrorMessage(nameText.getText().length() == 0 ? null : error);
		if (error == null) {
			setMessage("A value given to the report when it is filled.");
		}
		Button ok = getButton(IDialogConstants.OK_ID);
		if (ok != null) {
			ok.setEnabled(error == null);
		}
	}

	@Override
	protected void okPressed() {
		IReportParameter newParameter = new ReportParameterImpl(parameters, nameText.getText().trim(),
				typeCombo.getText().trim());
		if (isCollection()) {
			newParameter.setNestedTypeName(nestedTypeCombo.getText().trim());
		}
		newParameter.setForPrompting(promptButton.getSelection());
		if (descriptionText.getText().trim().length() > 0) {
			newParameter.setDescription(descriptionText.getText().trim());
		}
		parameter = newParameter;
		super.okPressed();
	}

	/** The parameter defined, once the dialog was closed with OK. */
	public IReportParameter getParameter() {
		return parameter;
	}
}
