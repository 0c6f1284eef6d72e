/*
 * Derives a group's width from its child columns, and its band heights from its own cell plus its
 * first child's. Children live in a ColumnList that calls back here, so each insert, move, removal
 * or replacement fires COLUMNS and passes the width change up through the enclosing groups.
 */
package com.syvovik.model.structure.components.table.impl;

import java.util.Collections;
import java.util.List;

import com.syvovik.model.structure.components.table.IColumn;
import com.syvovik.model.structure.components.table.IGroupColumn;
import com.syvovik.model.structure.components.table.ITableComponent;

/**
 * A group of columns: header and footer cells over its columns. Its width is the sum of its columns' widths; resizing
 * it resizes its last column.
 */
public class GroupColumn extends AbstractColumn implements IGroupColumn, ColumnList.Owner {

	private final ColumnList columns = new ColumnList(this);

	public GroupColumn(final ITableComponent table, final IColumn parent) {
		super(table, parent);
	}

	@Override
	public List<IColumn> getColumns() {
		// Read-only, so changes go through addColumn and removeColumn.
		return Collections.unmodifiableList(columns);
	}

	/** Adds a column as the last one of the group. */
	public void addColumn(final IColumn column) {
		addColumn(column, columns.size());
	}

	@Override
	public void addColumn(final IColumn column, final int index) {
		// Rejects this group or any ancestor, which would make a cycle.
		for (IColumn c = this; c != null; c = c.getParent()) {
			if (c == column) {
				throw new IllegalArgumentException("A column cannot contain itself");
			}
		}
		// A column already here is moved: a removal fires before the add.
		columns.insert(index, column);
	}

	@Override
	public void removeColumn(final IColumn column) {
		columns.remove(column);
	}

	@Override
	public void columnAdded(final IColumn column) {
		if (column instanceof AbstractColumn) {
			((AbstractColumn) column).setParent(this);
		}
		firePropertyEvent(Properties.COLUMNS, null, column);
		widthChanged(column.getWidth());
	}

	@Override
	public void columnRemoved(final IColumn column) {
		firePropertyEvent(Properties.COLUMNS, column, null);
		widthChanged(-column.getWidth());
	}

	@Override
	public void columnReplaced(final IColumn oldColumn, final IColumn newColumn) {
		if (newColumn instanceof AbstractColumn) {
			((AbstractColumn) newColumn).setParent(this);
		}
		firePropertyEvent(Properties.COLUMNS, oldColumn, newColumn);
		widthChanged(newColumn.getWidth() - oldColumn.getWidth());
	}

	@Override
	int getBandHeight(final Band band) {
		// Example: an own header cell 20 high over a first column 30 high gives 50.
		int own = band == Band.DETAIL ? 0 : getCell(band).getHeight();
		return columns.isEmpty() ? own : own + getBandHeight(columns.get(0), band);
	}

	@Override
	public int getWidth() {
		int width = 0;
		for (IColumn column : columns) {
			width += column.getWidth();
		}
		return width;
	}

	@Override
	public void setWidth(final int width) {
		// An empty group has no column to resize, so the call does nothing.
		if (columns.isEmpty()) {
			return;
		}
		IColumn last = columns.get(columns.size() - 1);
		// Example: group width 100, last column 40, setWidth(80) makes it 40+80-100 = 20; a result
		// below zero clamps to 0.
		last.setWidth(Math.max(0, last.getWidth() + width - getWidth()));
	}
}
