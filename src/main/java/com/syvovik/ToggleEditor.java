package com.syvovik;

import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.ReportElement;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Property editor of an optional expression: a check box switches the expression on or off, the text field and the
 * expression editor edit it. Switching it off removes the expression from the selected elements.
 *
 * @param <EL> type of the edited elements
 */
public abstract class ToggleEditor<EL extends ReportElement> extends AbstractExpressionPropertyEditor<EL> {
	Button button;

	public ToggleEditor(final String label, final Enum<?> property) {
		super(label, property);
	}

	/**
	 * The title of the expression editor.
	 */
	protected abstract String getDisplayName();

	@Override
	protected final String getTitle() {
		return getDisplayName();
	}

	@Override
	public Control createControl(final Composite parent) {
		final Composite composite = new Composite(parent, SWT.NONE);
		final GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		this.button = new Button(composite, SWT.CHECK);
		this.button.addSelectionListener(new ToggleSelectionListener(this));
		super.createControl(composite).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return composite;
	}

	@Override
	public void applyValue(final Expression value) {
		super.applyValue(value);
		applyValue(Boolean.valueOf(value != null));
	}

	/**
	 * Shows whether the expression is on.
	 */
	public void applyValue(final Boolean value) {
		final boolean on = Boolean.TRUE.equals(value);
		this.button.setSelection(on);
		this.textControl.setEnabled(on);
	}

	/**
	 * Switches the expression on (the text field can be edited) or off (the expression is removed).
	 */
	void toggle() {
		if (this.button.getSelection()) {
			applyValue(Boolean.TRUE);
			this.textControl.setFocus();
		} else {
			applyValue(Boolean.FALSE);
			updateValue(null);
		}
	}
}
