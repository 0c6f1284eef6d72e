/*
 * Input of one parameter value as a labelled text field, with the parameter's description as the
 * tooltip. The text is converted to the parameter's value class on each read. isValid marks the
 * label red when non-empty text does not convert.
 */
package com.syvovik.core.shared.ui.parameters;

import com.syvovik.core.shared.ui.ReportParameterHelper;
import com.syvovik.model.structure.IReportParameter;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Composant GUI pour la saisie d'une valeur simple (texte ou nombre) d'un paramètre
 * 
 */
public class SingleValue extends AbstractParameterComposite {

	public SingleValue(final Composite parent, final IReportParameter param) {
		this(parent, param, false);
	}

	public SingleValue(final Composite parent, final IReportParameter param, final boolean numeric) {
		super(parent, param);
		this.numeric = numeric;
		this.setLayout(new GridLayout(2, false));
		this.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		this.label = new Label(this, SWT.NONE);
		this.label.setText(this.parameter.getName());
		this.text = new Text(this, SWT.BORDER);
		this.text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		if (this.parameter.getDescription() != null) {
			this.text.setToolTipText(this.parameter.getDescription());
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getValue() {
		// An empty numeric field means no value; empty text of a non-numeric parameter still goes
		// through conversion.
		if (this.text.getText().length() == 0 && this.numeric) {
			return null;
		}
		return ReportParameterHelper.convertValue(this.parameter.getValueClassName(), this.text.getText());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isValid() {
		// Empty text always counts as valid; otherwise conversion must give a non-null value. Each
		// call converts the text again, and a null colour restores the label's default.
		boolean valid = this.text.getText().length() == 0 || this.getValue() != null;
		this.label.setForeground(valid ? null : Display.getDefault().getSystemColor(SWT.COLOR_RED));
		return valid;
	}

	private final boolean numeric;
	private final Label label;
	private final Text text;
}
