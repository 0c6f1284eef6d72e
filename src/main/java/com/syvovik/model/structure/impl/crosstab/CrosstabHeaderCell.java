package com.syvovik.model.structure.impl.crosstab;

import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.basic.ICrosstab;
import com.syvovik.model.structure.crosstab.ICrosstabGroup;

/**
 * The crosstab's header cell, at the top left corner: as wide as the row groups and as high as the column groups. It
 * holds the elements shown in it.
 */
public class CrosstabHeaderCell extends ReportElement {

	private final ICrosstab crosstab;

	public CrosstabHeaderCell(final ICrosstab crosstab) {
		this.crosstab = crosstab;
	}

	public ICrosstab getCrosstab() {
		return crosstab;
	}

	/** The width of the row groups. */
	public int getWidth() {
		CrosstabGroupsContainer<ICrosstabGroup> rows = crosstab.getRowGroups();
		return rows == null || rows.isEmpty() ? 0 : rows.get(0).getWidth();
	}

	/** The height of the column groups. */
	public int getHeight() {
		CrosstabGroupsContainer<ICrosstabGroup> columns = crosstab.getColumnGroups();
		return columns == null || columns.isEmpty() ? 0 : columns.get(0).getHeight();
	}

	@Override
	public String getDisplayName() {
		return "Crosstab header";
	}

	/** The report of the crosstab the cell belongs to (a cell has no parent element). */
	@Override
	public ReportDocument getReport() {
		return ((ReportElement) crosstab).getReport();
	}
}
