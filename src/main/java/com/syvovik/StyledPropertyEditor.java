package com.syvovik;

import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.ReportElement;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Property editor of a yes/no property that an element may inherit from its style, shown as a check box. A value the
 * element inherits shows as not overridden.
 *
 * @param <EL> type of the edited elements
 * @param <VAL> type of the value
 */
public abstract class StyledPropertyEditor<EL extends ReportElement, VAL extends BooleanValue>
		extends BaseColorPropertyEditor<EL, VAL> {
	Button button;

	public StyledPropertyEditor(final String label, final Enum<?> property) {
		super(label, property);
	}

	@Override
	public Control createControl(final Composite parent) {
		this.button = new Button(parent, SWT.CHECK);
		this.button.setText(getDescription());
		this.button.addSelectionListener(new BooleanSelectionAdapter(this));
		return this.button;
	}

	@Override
	protected void showValue(final VAL value) {
		this.button.setSelection(value != null && Boolean.TRUE.equals(value.getValue()));
	}

	@Override
	protected boolean isDefaultValue(final VAL value) {
		return value == null || !value.isSet();
	}

	/**
	 * Applies the state of the check box to the selected elements.
	 */
	@SuppressWarnings("unchecked")
	final void selectionChanged(final boolean selected) {
		commitValue((VAL) new BooleanValue(Boolean.valueOf(selected)));
	}
}
