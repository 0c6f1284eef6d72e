package com.syvovik.core.shared.ui;

import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Table;

/**
 * A combo box cell editor whose text can also be typed in: its value is the index of the chosen item, or the typed
 * text when it is none of the items. It takes either as its value.
 */
public class CustomComboBoxCellEditor extends ComboBoxCellEditor {

	public CustomComboBoxCellEditor(final Table table, final String[] items) {
		super(table, items, SWT.NONE);
	}

	@Override
	protected Object doGetValue() {
		CCombo combo = (CCombo) getControl();
		String text = combo.getText();
		String[] items = getItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i].equals(text)) {
				return Integer.valueOf(i);
			}
		}
		return text;
	}

	@Override
	protected void doSetValue(final Object value) {
		CCombo combo = (CCombo) getControl();
		if (value instanceof Integer) {
			super.doSetValue(value);
		} else if (combo != null) {
			combo.setText(value == null ? "" : value.toString());
		}
	}
}
