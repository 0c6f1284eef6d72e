/*
 * A leaf table column: it owns a detail cell and a width, reads its band heights from its cells
 * and reports width changes as a delta up through its group columns.
 */
package com.syvovik.model.structure.components.table.impl;

import com.syvovik.model.structure.components.table.IColumn;
import com.syvovik.model.structure.components.table.IPlainColumn;
import com.syvovik.model.structure.components.table.ITableCell;
import com.syvovik.model.structure.components.table.ITableComponent;

/** A column with a detail cell. */
public class PlainColumn extends AbstractColumn implements IPlainColumn {

	/** The width of a new column (the width the designer gives the columns it adds). */
	public static final int DEFAULT_WIDTH = 50;

	private final TableCell detail = new TableCell(this);

	private int width = DEFAULT_WIDTH;

	public PlainColumn(final ITableComponent table, final IColumn parent) {
		super(table, parent);
	}

	@Override
	public ITableCell getDetailCell() {
		return detail;
	}

	@Override
	public ITableCell getDetail() {
		return detail;
	}

	@Override
	ITableCell getCell(final Band band) {
		return band == Band.DETAIL ? detail : super.getCell(band);
	}

	@Override
	int getBandHeight(final Band band) {
		// getCell covers every band for a plain column (detail here, the rest in the base class),
		// so this never reads a null cell.
		return getCell(band).getHeight();
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public void setWidth(final int width) {
		int old = this.width;
		this.width = width;
		// Passing the delta, not the value: going from 50 to 80 fires WIDTH 50 to 80 here and a
		// +30 change up the parents, while setting the same width fires nothing.
		widthChanged(width - old);
	}
}
