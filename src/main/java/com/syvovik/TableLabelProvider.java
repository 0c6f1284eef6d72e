/*
 * Renders table cells as text for a TableListEditor. Each column index is mapped to a column name,
 * the editor supplies the value for that name, and a null value shows as an empty string. Images,
 * label listeners and label properties aren't used.
 */
package com.syvovik;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

class TableLabelProvider implements ITableLabelProvider {
	final TableListEditor owner;

	TableLabelProvider(TableListEditor tableListEditor) {
		owner = tableListEditor;
	}

	public String getColumnText(Object element, int columnIndex) {
		// columnIndex must lie within columnNames, or the lookup fails.
		Object value = owner.getValue(element, (String) owner.columnNames.get(columnIndex));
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
