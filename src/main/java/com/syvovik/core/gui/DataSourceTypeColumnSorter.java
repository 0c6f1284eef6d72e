/*
 * Orders IDataSource rows by name with String.compareTo, which is case-sensitive and compares
 * character codes, so "Zeta" sorts before "alpha".
 */
package com.syvovik.core.gui;

import com.syvovik.model.data.IDataSource;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.TableColumn;

class DataSourceTypeColumnSorter extends ColumnSorter {
	final DataSourceDialog owner;

	DataSourceTypeColumnSorter(DataSourceDialog dialog, TableViewer viewer, TableColumn column) {
		super(viewer, column);
		owner = dialog;
	}

	@Override
	public int compareValues(Viewer viewer, Object o1, Object o2) {
		return ((IDataSource) o1).getName().compareTo(
				((IDataSource) o2).getName());
	}
}
