package com.syvovik.model.structure.components.table.impl;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import com.syvovik.model.structure.components.table.IColumn;

/** A live list of columns that tells its owner of every column put in, taken out or replaced. */
final class ColumnList extends AbstractList<IColumn> {

	/** The owner of the columns: a table or a group column. */
	interface Owner {

		/** A column was put in at the given index. */
		void columnAdded(IColumn column);

		/** A column was taken out. */
		void columnRemoved(IColumn column);

		/** A column replaced another one (which may still be in the list). */
		void columnReplaced(IColumn oldColumn, IColumn newColumn);
	}

	private final List<IColumn> columns = new ArrayList<IColumn>();

	private final Owner owner;

	ColumnList(final Owner owner) {
		this.owner = owner;
	}

	@Override
	public IColumn get(final int index) {
		return columns.get(index);
	}

	@Override
	public int size() {
		return columns.size();
	}

	@Override
	public IColumn set(final int index, final IColumn column) {
		if (column == null) {
			throw new IllegalArgumentException("No column");
		}
		IColumn old = columns.set(index, column);
		if (old != column) {
			owner.columnReplaced(old, column);
		}
		return old;
	}

	@Override
	public void add(final int index, final IColumn column) {
		if (column == null) {
			throw new IllegalArgumentException("No column");
		}
		columns.add(index, column);
		modCount++;
		owner.columnAdded(column);
	}

	@Override
	public IColumn remove(final int index) {
		IColumn old = columns.remove(index);
		modCount++;
		owner.columnRemoved(old);
		return old;
	}

	/** Inserts at the index clamped to the list's range; a column already in is moved there. */
	void insert(final int index, final IColumn column) {
		int current = columns.indexOf(column);
		if (current >= 0) {
			columns.remove(current);
			modCount++;
			owner.columnRemoved(column);
		}
		add(Math.max(0, Math.min(index, columns.size())), column);
	}
}
