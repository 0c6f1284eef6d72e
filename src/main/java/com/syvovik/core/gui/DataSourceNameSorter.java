/*
 * Column sorter that orders data sources by name, keeping a reference to the dialog it belongs to.
 */
package com.syvovik.core.gui;

import com.syvovik.model.data.IDataSource;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.TableColumn;

class DataSourceNameSorter extends ColumnSorter {
	
	DataSourceNameSorter(final DataSourceDialog page, final TableViewer viewer, final TableColumn column) {
		super(viewer, column);
		this.page = page;
	}
	
	@Override
	public int compareValues(final Viewer viewer, final Object e1, final Object e2) {
		IDataSource p1 = (IDataSource) e1;
		IDataSource p2 = (IDataSource) e2;
		// String.compareTo compares UTF-16 code units, so the order is case-sensitive: "Zeta"
		// sorts before "alpha".
		return p1.getName().compareTo(p2.getName());
	}
	
	final DataSourceDialog	page;
}
