/*
 * Builds a dialog for one report parameter, with its name shown read-only and a combo of the known
 * classes preset to the parameter's value class. Every edit of the combo goes to a
 * ParameterTypeModifyListener, which is given the dialog, the combo, the name text and the
 * parameter.
 */
package com.syvovik.core.shared.ui;

import com.syvovik.model.structure.IReportParameter;
import com.syvovik.model.structure.enums.Type;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Shows the definition of a report parameter and lets its class be changed: a valid class name typed or chosen is
 * given to the parameter at once, an invalid one is reported.
 */
public class ParameterDefinitionDialog extends TitleAreaDialog {

	/**
	 * Its name becomes both the title and the name text, so it must not be null when the dialog
	 * area is built.
	 */
	private final IReportParameter parameter;

	public ParameterDefinitionDialog(final Shell shell, final IReportParameter parameter) {
		super(shell);
		this.parameter = parameter;
	}

	@Override
	protected void configureShell(final Shell shell) {
		super.configureShell(shell);
		shell.setText("Parameter");
	}

	@Override
	protected Control createDialogArea(final Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		setTitle(parameter.getName());
		Composite container = new Composite(area, SWT.NONE);
		container.setLayout(new GridLayout(2, false));
		container.setLayoutData(new GridData(GridData.FILL_BOTH));

		new Label(container, SWT.NONE).setText("Name:");
		Text nameText = new Text(container, SWT.BORDER | SWT.READ_ONLY);
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameText.setText(parameter.getName());

		new Label(container, SWT.NONE).setText("Class:");
		Combo typeCombo = new Combo(container, SWT.BORDER);
		typeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The combo is editable rather than read-only, so a class outside this list can also be
		// typed.
		for (String type : Type.getTypes()) {
			typeCombo.add(type);
		}
		// With no value class, the combo starts empty instead of preset.
		if (parameter.getValueClassName() != null) {
			typeCombo.setText(parameter.getValueClassName());
		}
		// The listener is added after the preset text, so loading the parameter's own class does
		// not reach it.
		typeCombo.addModifyListener(new ParameterTypeModifyListener(this, typeCombo, nameText, parameter));
		return area;
	}
}
