package com.syvovik.model.structure.crosstab;

import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.structure.IReportElementContainer;

/**
 * A data cell of a crosstab: the detail cell (no total group) or the cell of the totals of a row group, a column group
 * or both. It holds the elements shown in it.
 */
public interface ICrosstabCell extends IReportElementContainer, IPropertyElement {

	/** The ids of the cell's properties. */
	enum Properties {
		WIDTH, HEIGHT
	}

	/** The row group whose total the cell shows, or null. */
	ICrosstabGroup getRowTotalGroup();

	/** The column group whose total the cell shows, or null. */
	ICrosstabGroup getColumnTotalGroup();

	int getWidth();

	void setWidth(int width);

	int getHeight();

	void setHeight(int height);
}
