package com.syvovik;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

class TableLabelProvider implements ITableLabelProvider {
	final TableListEditor this$0;

	TableLabelProvider(TableListEditor tableListEditor) {
		this$0 = tableListEditor;
	}

	public String getColumnText(Object element, int columnIndex) {
		Object value = this$0.getValue(element, (String) this$0.columnNames.get(columnIndex));
		return value != null ? value.toString() : "";
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public void dispose() {
	}

	@Override
	public void addListener(ILabelProviderListener listener) {
	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}
}
