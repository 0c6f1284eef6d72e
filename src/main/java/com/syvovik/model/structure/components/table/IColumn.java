package com.syvovik.model.structure.components.table;

import com.syvovik.model.basic.IPropertyElement;

/**
 * A column of a table: a plain column or a group of columns. Each has a cell in the table header, column header, column
 * footer and table footer bands; the band heights of a group column are its own cell's plus those of its columns.
 */
public interface IColumn extends IPropertyElement {

	/** The ids of the column's properties. */
	enum Properties {
		WIDTH, COLUMNS
	}

	ITableComponent getTable();

	/** The group column this one is in, or null for a top level column. */
	IColumn getParent();

	int getWidth();

	void setWidth(int width);

	/** The height of all the bands of the column. */
	int getHeight();

	ITableCell getTableHeader();

	ITableCell getColumnHeader();

	ITableCell getColumnFooter();

	ITableCell getTableFooter();

	int getTableHeaderHeight();

	int getColumnHeaderHeight();

	int getColumnFooterHeight();

	int getTableFooterHeight();
}
