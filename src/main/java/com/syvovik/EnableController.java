package com.syvovik;

import com.syvovik.model.structure.ReportElement;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Property editor of a text property that applies the text on Return and drops it on Escape.
 *
 * @param <EL> type of the edited elements
 */
public abstract class EnableController<EL extends ReportElement> extends BaseColorPropertyEditor<EL, String> {
	Text textField;

	boolean dirty;

	public EnableController(final String label, final Enum<?> property) {
		super(label, property);
	}

	@Override
	public Control createControl(final Composite parent) {
		this.textField = new Text(parent, SWT.BORDER | SWT.SINGLE);
		this.textField.addKeyListener(new InputKeyAdapter(this));
		this.textField.addModifyListener(event -> this.dirty = true);
		return this.textField;
	}

	@Override
	protected void showValue(final String value) {
		this.textField.setText(value == null ? "" : value);
		this.dirty = false;
	}

	/**
	 * Applies the text to the selected elements.
	 */
	void updateText(final String text) {
		commitValue(text);
	}
}
