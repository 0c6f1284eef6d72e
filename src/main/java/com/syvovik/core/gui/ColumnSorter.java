/*
 * Comparator bound to one table column; the constructor hooks a selection listener onto that
 * column. applySort sets the column's sort indicator and installs a sorter on the viewer. compare
 * multiplies the subclass result by direction, so a raw 5 becomes -5 when descending, and every
 * pair compares equal when direction is SORT_NONE.
 */
package com.syvovik.core.gui;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.TableColumn;

public abstract class ColumnSorter extends ViewerComparator {
	public static final int SORT_ASCENDING = 1;
	public static final int SORT_DESCENDING = -SORT_ASCENDING;
	public static final int SORT_NONE = 0;
	
	int direction = SORT_NONE;
	private TableColumn column;
	TableViewer viewer;
	
	public ColumnSorter(TableViewer v, TableColumn c) {
		this.viewer = v;
		this.column = c;
		this.column.addSelectionListener(new ColumnSortSelectionListener(this));
	}
	
	public void applySort(ColumnSorter sorter, int dir) {
		boolean flag = ColumnSorter.toggleFlag;
		// SORT_NONE clears the indicator and the comparator; the method returns here unless
		// toggleFlag is set.
		if(dir == SORT_NONE) {
			column.getParent().setSortColumn(null);
			column.getParent().setSortDirection(SWT.NONE);
			viewer.setComparator(null);
			if(!flag) return;
		}
		column.getParent().setSortColumn(column);
		// The direction is stored on the sorter that was passed in, which need not be this
		// instance.
		sorter.direction = dir;
		// Ascending shows SWT.DOWN, or SWT.UP when toggleFlag is set.
		if(dir == SORT_ASCENDING) {
			column.getParent().setSortDirection(SWT.DOWN);
			if(flag) column.getParent().setSortDirection(SWT.UP);
		}
		else column.getParent().setSortDirection(SWT.UP);
		// If this sorter is already installed, a refresh reapplies its new direction.
		if(viewer.getComparator() == sorter) {
			viewer.refresh();
			if(!flag) return;
		}
		viewer.setComparator(sorter);
	}
	
	@Override
	public int compare(Viewer v, Object e1, Object e2) {
		return this.direction * compareValues(v, e1, e2);
	}
	
	public abstract int compareValues(Viewer v, Object e1, Object e2);

	public static boolean toggleFlag;
}
