package com.syvovik.model.structure.components.table;

/** A column of the table that holds a detail cell. */
public interface IPlainColumn extends IColumn {

	ITableCell getDetailCell();

	/** The detail cell (same as {@link #getDetailCell()}). */
	ITableCell getDetail();
}
