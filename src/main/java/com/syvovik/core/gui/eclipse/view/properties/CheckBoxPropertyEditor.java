/*
 * Property editor for a Boolean value shown as one SWT check box, whose caption the subclass
 * supplies. createControl must run before applyValue or deactivate, because both use the box it
 * creates; clicks on the box go to a BooleanButtonListener built on this editor.
 */
package com.syvovik.core.gui.eclipse.view.properties;

import com.syvovik.core.shared.extensions.PropertyEditor;
import com.syvovik.model.Util;
import com.syvovik.model.structure.ReportElement;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public abstract class CheckBoxPropertyEditor<EL extends ReportElement> extends BasePropertyEditor<EL, Boolean> {
	protected Button checkBox;

	public CheckBoxPropertyEditor(final String label, final int id) {
		super(label, id);
	}

	public CheckBoxPropertyEditor(final String label, final int[] ids) {
		super(label, ids);
	}

	@Override
	public Control createControl(final Composite composite) {
		this.checkBox = new Button(composite, SWT.CHECK);
		this.checkBox.setText(this.getCheckBoxLabel());
		this.checkBox.addSelectionListener(new BooleanButtonListener(this));
		return this.checkBox;
	}

	@Override
	public Object compareValues(final Boolean first, final Boolean second) {
		final boolean areEqual = Util.areEqual(first, second);
		return areEqual ? first : PropertyEditor.marker;
	}

	@Override
	public void applyValue(final Boolean value) {
		// A null value disables the box and leaves it unchecked; TRUE checks it, and FALSE leaves
		// it enabled but clear.
		this.checkBox.setEnabled(value != null);
		this.checkBox.setSelection(Boolean.TRUE.equals(value));
	}

	@Override
	public void deactivate() {
		// Resets to an enabled, unchecked box, unlike applyValue(null), which disables it.
		this.checkBox.setEnabled(true);
		this.checkBox.setSelection(false);
	}

	protected abstract String getCheckBoxLabel();
}
