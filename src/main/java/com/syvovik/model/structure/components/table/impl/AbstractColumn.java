package com.syvovik.model.structure.components.table.impl;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.structure.components.table.IColumn;
import com.syvovik.model.structure.components.table.ITableCell;
import com.syvovik.model.structure.components.table.ITableComponent;

/** Base of the plain and group columns: the table, the parent and the header and footer cells. */
public abstract class AbstractColumn extends AbstractPropertyElement implements IColumn {

	/** The bands of a table, top to bottom. */
	enum Band {
		TABLE_HEADER, COLUMN_HEADER, DETAIL, COLUMN_FOOTER, TABLE_FOOTER
	}

	private final ITableComponent table;

	private IColumn parent;

	private final TableCell tableHeader = new TableCell(this);

	private final TableCell columnHeader = new TableCell(this);

	private final TableCell columnFooter = new TableCell(this);

	private final TableCell tableFooter = new TableCell(this);

	protected AbstractColumn(final ITableComponent table, final IColumn parent) {
		this.table = table;
		this.parent = parent;
	}

	@Override
	public ITableComponent getTable() {
		return table;
	}

	@Override
	public IColumn getParent() {
		return parent;
	}

	/** Sets the group column the column is in; done by the table or the group column adding it. */
	void setParent(final IColumn parent) {
		this.parent = parent;
	}

	@Override
	public ITableCell getTableHeader() {
		return tableHeader;
	}

	@Override
	public ITableCell getColumnHeader() {
		return columnHeader;
	}

	@Override
	public ITableCell getColumnFooter() {
		return columnFooter;
	}

	@Override
	public ITableCell getTableFooter() {
		return tableFooter;
	}

	/** This column's own cell in a band (none in the detail band for a group column). */
	ITableCell getCell(final Band band) {
		switch (band) {
		case TABLE_HEADER:
			return tableHeader;
		case COLUMN_HEADER:
			return columnHeader;
		case COLUMN_FOOTER:
			return columnFooter;
		case TABLE_FOOTER:
			return tableFooter;
		default:
			return null;
		}
	}

	/** The height the column takes in a band. */
	abstract int getBandHeight(Band band);

	/** The height a column takes in a band. */
	static int getBandHeight(final IColumn column, final Band band) {
		if (column instanceof AbstractColumn) {
			return ((AbstractColumn) column).getBandHeight(band);
		}
		switch (band) {
		case TABLE_HEADER:
			return column.getTableHeaderHeight();
		case COLUMN_HEADER:
			return column.getColumnHeaderHeight();
		case COLUMN_FOOTER:
			return column.getColumnFooterHeight();
		case TABLE_FOOTER:
			return column.getTableFooterHeight();
		default:
			return 0;
		}
	}

	@Override
	public int getTableHeaderHeight() {
		return getBandHeight(Band.TABLE_HEADER);
	}

	@Override
	public int getColumnHeaderHeight() {
		return getBandHeight(Band.COLUMN_HEADER);
	}

	@Override
	public int getColumnFooterHeight() {
		return getBandHeight(Band.COLUMN_FOOTER);
	}

	@Override
	public int getTableFooterHeight() {
		return getBandHeight(Band.TABLE_FOOTER);
	}

	@Override
	public int getHeight() {
		int height = 0;
		for (Band band : Band.values()) {
			height += getBandHeight(band);
		}
		return height;
	}

	/** The width changed by the given amount: fires it here and in the group columns this one is in. */
	void widthChanged(final int delta) {
		if (delta == 0) {
			return;
		}
		int width = getWidth();
		firePropertyEvent(Properties.WIDTH, Integer.valueOf(width - delta), Integer.valueOf(width));
		if (parent instanceof AbstractColumn) {
			((AbstractColumn) parent).widthChanged(delta);
		}
	}
}
