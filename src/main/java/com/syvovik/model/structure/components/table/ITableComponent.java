package com.syvovik.model.structure.components.table;

import java.util.List;

import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.structure.Length;

/**
 * A table component (JasperReports {@code jr:table}): its columns, each with the cells of the table header, column
 * header, detail, column footer and table footer bands.
 */
public interface ITableComponent extends IPropertyElement {

	/** The ids of the table's properties. */
	enum Properties {
		COLUMNS
	}

	/**
	 * The top level columns, left to right. The list is live: setting, adding or removing through it changes the table
	 * and fires {@link Properties#COLUMNS}.
	 */
	List<IColumn> getColumns();

	/**
	 * Inserts a column at the given index (clamped) of its parent group column, or of the table's top level columns when
	 * it has no parent.
	 */
	void addColumn(IColumn column, int index);

	/** Removes a column, wherever it is in the table. */
	void removeColumn(IColumn column);

	Length getX();

	Length getY();

	Length getWidth();

	Length getHeight();
}
