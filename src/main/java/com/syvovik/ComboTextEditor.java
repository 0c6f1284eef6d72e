/*
 * Edits a string property in a single-line, centred text field whose key and focus listeners
 * receive this editor. commitText commits the typed text unless every selected element and the
 * field are blank, and resetToDefault only shows the default value.
 */
package com.syvovik;

import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.StringPropertyValue;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public abstract class ComboTextEditor<EL extends ReportElement> extends BaseColorPropertyEditor<EL, StringPropertyValue> {
	Text textField;

	public ComboTextEditor(String name, Enum<?> prop) {
		super(name, prop);
	}

	@Override
	public Control createControl(Composite parent) {
		this.textField = new Text(parent, SWT.SINGLE | SWT.BORDER | SWT.CENTER);
		this.textField.addKeyListener(new KeyHandler(this));
		this.textField.addFocusListener(new ComboEditorFocusListener(this));

		return this.textField;
	}

	@Override
	protected void showValue(StringPropertyValue val) {
		// val itself must be non-null; only a null inner string shows as an empty field.
		this.textField.setText(val.getValue() == null ? "" : val.getValue());

	}

	@Override
	public void resetToDefault() {
		StringPropertyValue pv = this.getDefaultValue();
		this.showValue(pv);
		this.setModified(false);
		this.setOverridden(false);
	}

	private static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	private static boolean isEmptyValue(StringPropertyValue val) {
		return val == null || isBlank(val.getValue());
	}

	final void commitText() {
        boolean doTheWork = false;
        for (final Object elem : this.getContext().getSelectedElements()) {
            final StringPropertyValue val = this.getValue((EL) elem);
            // Example: with one empty element, one holding "abc" and a blank field, the second
            // element fails this test, so the blank text is committed once.
            if (isEmptyValue(val) && isBlank(this.textField.getText())) {
                continue;
            }
            doTheWork = true;
        }
        if (doTheWork) {
            this.commitValue(new StringPropertyValue(this.textField.getText()));
        }
	}

}
