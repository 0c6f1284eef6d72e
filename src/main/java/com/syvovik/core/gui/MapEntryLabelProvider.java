/*
 * Content and label provider for a two-column table over a Map: getElements turns the map into its
 * entry set as an array, and getColumnText shows each entry's key in column 0 and its value in
 * column 1.
 */
package com.syvovik.core.gui;

import java.util.Map;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

/**
 * マップのエントリをキーと値の列で表示するプロバイダ。
 */
class MapEntryLabelProvider extends LabelProvider implements
		IStructuredContentProvider, ITableLabelProvider {

	final MapFieldControl tableControl;

	private MapEntryLabelProvider(MapFieldControl tableControl) {
		this.tableControl = tableControl;
	}

	public void dispose() {
	}

	public Image getColumnImage(Object arg0, int arg1) {
		return null;
	}

	/**
	 * Keys and values are cast to String, so a map holding other types fails here; any column past
	 * 1 gets null text.
	 */
	public String getColumnText(Object element, int column) {
		if (column == 0) {
			return (String) ((Map.Entry) element).getKey();
		} else if (column == 1) {
			return (String) ((Map.Entry) element).getValue();
		} else
			return null;
	}

	public Object[] getElements(Object inputElement) {
		return ((Map) inputElement).entrySet().toArray();
	}

	public void inputChanged(Viewer arg0, Object arg1, Object arg2) {
	}

	// パッケージ内からの生成用
	MapEntryLabelProvider(MapFieldControl tableControl,
			MapEntryLabelProvider other) {
		this(tableControl);
	}

}
