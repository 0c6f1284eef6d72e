/*
 * Edits a Boolean property of report elements with an SWT check box whose text comes from
 * getDescription and whose selection events go to a CheckboxSelectionAdapter holding this editor.
 * createControl must run first, because applyValue and deactivate both use the button it creates.
 * deactivate shows the box grayed and checked, and applyValue clears the gray before it shows a
 * value.
 */
package com.syvovik;

import com.syvovik.core.gui.eclipse.view.properties.BasePropertyEditor;
import com.syvovik.core.shared.extensions.PropertyEditor;
import com.syvovik.model.Util;
import com.syvovik.model.structure.ReportElement;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Property editor of a yes/no property, shown as a check box.
 *
 * @param <EL> type of the edited elements
 */
public abstract class AbstractCircularPieEditor<EL extends ReportElement> extends BasePropertyEditor<EL, Boolean> {
	Button button;

	public AbstractCircularPieEditor(final String label, final Enum<?> property) {
		super(label, property);
	}

	/**
	 * The text of the check box.
	 */
	protected abstract String getDescription();

	@Override
	public Control createControl(final Composite parent) {
		this.button = new Button(parent, SWT.CHECK);
		this.button.setText(getDescription());
		this.button.addSelectionListener(new CheckboxSelectionAdapter(this));
		return this.button;
	}

	@Override
	public Object compareValues(final Boolean first, final Boolean second) {
		// Two equal values pass through unchanged; any difference yields PropertyEditor.marker
		// instead of a value.
		return Util.areEqual(first, second) ? first : PropertyEditor.marker;
	}

	@Override
	public void applyValue(final Boolean value) {
		this.button.setGrayed(false);
		// Null and FALSE both show unchecked, because only Boolean.TRUE selects the box.
		this.button.setSelection(Boolean.TRUE.equals(value));
	}

	@Override
	public void deactivate() {
		this.button.setGrayed(true);
		this.button.setSelection(true);
	}
}
