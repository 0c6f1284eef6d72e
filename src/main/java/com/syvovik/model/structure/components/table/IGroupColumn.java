package com.syvovik.model.structure.components.table;

import java.util.List;

/** A group of columns under common header and footer cells; its width is the sum of its columns' widths. */
public interface IGroupColumn extends IColumn {

	/** The columns of the group, left to right (a read-only view). */
	List<IColumn> getColumns();

	/** Inserts a column at the given index (clamped); the column's parent becomes this group. */
	void addColumn(IColumn column, int index);

	/**
	 * Removes the column from this group, and the group's width drops by that column's width.
	 */
	void removeColumn(IColumn column);
}
