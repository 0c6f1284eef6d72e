/*
 * One cell of a table column in one band: it keeps its height and empty flag, takes its width from
 * its column and its report from the column's table, and counts the grid columns it spans under a
 * group column.
 */
package com.syvovik.model.structure.components.table.impl;

import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.components.table.IColumn;
import com.syvovik.model.structure.components.table.ITableCell;

/** A cell of a table column in one band. */
public class TableCell extends ReportElement implements ITableCell {

	private final IColumn column;

	private int height;

	private boolean empty;

	private int childCount = 1;

	public TableCell(final IColumn column) {
		this.column = column;
	}

	@Override
	public IColumn getColumn() {
		return column;
	}

	@Override
	public int getWidth() {
		// Not stored: resizing the column changes the width of all its cells at once.
		return column.getWidth();
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public void setHeight(final int height) {
		int old = this.height;
		this.height = height;
		firePropertyChange(Properties.HEIGHT, Integer.valueOf(old), Integer.valueOf(height));
	}

	@Override
	public int getSize() {
		return height;
	}

	@Override
	public void setSize(final int size) {
		setHeight(size);
	}

	@Override
	public boolean isEmpty() {
		return empty;
	}

	@Override
	public void setEmpty(final boolean empty) {
		boolean old = this.empty;
		this.empty = empty;
		firePropertyChange(Properties.EMPTY, Boolean.valueOf(old), Boolean.valueOf(empty));
	}

	@Override
	public void setRemoved(final boolean removed) {
		// Removing and emptying set the same flag, which is also what isHighlighted reports.
		setEmpty(removed);
	}

	@Override
	public boolean isHighlighted() {
		return empty;
	}

	@Override
	public int getColumnSpan() {
		return childCount;
	}

	@Override
	public void setChildCount(final int count) {
		// Clamped to at least one: a count of 0 or -2 gives a span of 1, while 3 stays 3.
		childCount = Math.max(1, count);
	}

	@Override
	public String getDisplayName() {
		return "Table cell";
	}

	/** The report of the table the cell belongs to (a cell has no parent element). */
	@Override
	public ReportDocument getReport() {
		// The column's table must be a ReportElement, or this cast throws ClassCastException.
		return ((ReportElement) column.getTable()).getReport();
	}
}
