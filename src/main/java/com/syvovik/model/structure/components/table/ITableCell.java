package com.syvovik.model.structure.components.table;

import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.structure.IReportElementContainer;

/**
 * A cell of a table column in one band; it holds the elements shown in it. An empty (removed) cell is left out of the
 * band: JasperReports leaves the cell out, the designer highlights it.
 */
public interface ITableCell extends IReportElementContainer, IPropertyElement {

	/** The ids of the cell's properties. */
	enum Properties {
		HEIGHT, EMPTY
	}

	IColumn getColumn();

	/** The width of the cell: its column's. */
	int getWidth();

	int getHeight();

	void setHeight(int height);

	/** The height of the cell (what a resize changes). */
	int getSize();

	void setSize(int size);

	boolean isEmpty();

	void setEmpty(boolean empty);

	/** Removes the cell from its band (makes it empty) or puts it back. */
	void setRemoved(boolean removed);

	/** Whether the cell is shown highlighted: it is empty. */
	boolean isHighlighted();

	/** The number of grid columns the cell spans (the columns under a group column's cell). */
	int getColumnSpan();

	void setChildCount(int count);
}
