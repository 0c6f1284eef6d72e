package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * A click on the column header sorts by the column: ascending first, then descending, then
 * unsorted.
 */
class ColumnSortSelectionListener extends SelectionAdapter {

	final ColumnSorter sorter;

	ColumnSortSelectionListener(final ColumnSorter sorter) {
		this.sorter = sorter;
	}

	@Override
	public void widgetSelected(final SelectionEvent e) {
		int direction = ColumnSorter.SORT_ASCENDING;
		if (sorter.viewer.getComparator() == sorter) {
			if (sorter.direction == ColumnSorter.SORT_ASCENDING) {
				direction = ColumnSorter.SORT_DESCENDING;
			} else if (sorter.direction == ColumnSorter.SORT_DESCENDING) {
				direction = ColumnSorter.SORT_NONE;
			}
		}
		sorter.applySort(sorter, direction);
	}
}
