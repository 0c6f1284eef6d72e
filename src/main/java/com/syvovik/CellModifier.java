/*
 * Adapts JFace cell editing callbacks to a TableListEditor. Each call is handed to the editor, and
 * on a write the table item is unwrapped to its data object before the value goes back.
 */
package com.syvovik;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

final class  CellModifier implements ICellModifier {
	final TableListEditor owner;

	CellModifier(TableListEditor tableListEditor) {
		owner = tableListEditor;
	}

	public boolean canModify(Object element, String property) {
		return owner.isCellEditable(element, property);
	}

	public Object getValue(Object element, String property) {
		return owner.getValue(element, property);
	}

	private void setValue(Object element, String property, Object value) {
		TableItem item = (TableItem) element;
		owner.setValue(item.getData(), property, value);
	}

	public void modify(Object element, String property, Object value) {
		TableItem item = (TableItem) element;
		// Writes are skipped when the edited value equals the current one, so an unchanged cell
		// causes no update; a null current value always proceeds to a write.
		Object oldValue = owner.getValue(item.getData(), property);
		if (oldValue != null && oldValue.equals(value)) {
			return;
		}
		setValue(element, property, value);
	}
}
