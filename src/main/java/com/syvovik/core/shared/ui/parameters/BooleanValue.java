/*
 * Prompts for a boolean parameter. The parameter's name is shown as a label beside a check box in
 * a two-column grid, and the box's state is read back as a Boolean.
 */
package com.syvovik.core.shared.ui.parameters;

import com.syvovik.model.structure.IReportParameter;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Composant GUI pour la saisie d'une valeur booléenne d'un paramètre
 * 
 */
public class BooleanValue extends AbstractParameterComposite {

	public BooleanValue(final Composite parent, final IReportParameter param) {
		super(parent, param);
		this.setLayout(new GridLayout(2, false));
		this.setLayoutData(new GridData(GridData.FILL_BOTH));
		this.label = new Label(this, SWT.NONE);
		this.label.setText(this.parameter.getName());
		this.checkBox = new Button(this, SWT.CHECK);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getValue() {
		// The value comes straight from the check box, so it is always true or false and never
		// null. That is why isValid has nothing to check.
		return new Boolean(this.checkBox.getSelection());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isValid() {
		return true;
	}

	private Button checkBox;
	private Label label;

}
