package com.syvovik;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

final class  CellModifier implements ICellModifier {
	final TableListEditor this$0;

	CellModifier(TableListEditor tableListEditor) {
		this$0 = tableListEditor;
	}

	public boolean canModify(Object element, String property) {
		return this$0.isCellEditable(element, property);
	}

	public Object getValue(Object element, String property) {
		return this$0.getValue(element, property);
	}

	private void setValue(Object element, String property, Object value) {
		TableItem item = (TableItem) element;
		this$0.setValue(item.getData(), property, value);
	}

	public void modify(Object element, String property, Object value) {
		TableItem item = (TableItem) element;
		Object oldValue = this$0.getValue(item.getData(), property);
		if (oldValue != null && oldValue.equals(value)) {
			return;
		}
		setValue(element, property, value);
	}
}
