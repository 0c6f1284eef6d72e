/*
 * Holds one crosstab data cell's size and the two total groups that identify it. Both groups are
 * fixed at construction, with null meaning the detail side. Width and height are plain stored
 * values whose setters fire change events. The report is reached through the owning crosstab.
 */
package com.syvovik.model.structure.impl.crosstab;

import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.basic.ICrosstab;
import com.syvovik.model.structure.crosstab.ICrosstabCell;
import com.syvovik.model.structure.crosstab.ICrosstabGroup;

/** A data cell of a crosstab, identified by the row and column groups whose totals it shows (null for the detail). */
public class CrosstabCell extends ReportElement implements ICrosstabCell {

	private final ICrosstab crosstab;

	private final ICrosstabGroup rowTotalGroup;

	private final ICrosstabGroup columnTotalGroup;

	private int width;

	private int height;

	public CrosstabCell(final ICrosstab crosstab, final ICrosstabGroup rowTotalGroup,
			final ICrosstabGroup columnTotalGroup) {
		this.crosstab = crosstab;
		this.rowTotalGroup = rowTotalGroup;
		this.columnTotalGroup = columnTotalGroup;
	}

	@Override
	public ICrosstabGroup getRowTotalGroup() {
		return rowTotalGroup;
	}

	@Override
	public ICrosstabGroup getColumnTotalGroup() {
		return columnTotalGroup;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public void setWidth(final int width) {
		int old = this.width;
		this.width = width;
		// This only notifies listeners: unlike a group header cell, a data cell's size change
		// makes no group recompute its size.
		firePropertyChange(Properties.WIDTH, Integer.valueOf(old), Integer.valueOf(width));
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
	public String getDisplayName() {
		// E.g. row total group "Region" with a detail column gives "Crosstab cell Region"; the
		// detail cell itself is just "Crosstab cell".
		return "Crosstab cell" + (rowTotalGroup == null ? "" : " " + rowTotalGroup.getName())
				+ (columnTotalGroup == null ? "" : " " + columnTotalGroup.getName());
	}

	/** The report of the crosstab the cell belongs to (a cell has no parent element). */
	@Override
	public ReportDocument getReport() {
		// Assumes the owning crosstab is a ReportElement, or the cast fails.
		return ((ReportElement) crosstab).getReport();
	}
}
