package com.syvovik.core.gui;

/**
 * The row of a table a column part stands for.
 */
public enum ColumnRole {
	TABLE_HEADER, TABLE_FOOTER, COLUMN_HEADER, COLUMN_FOOTER, DETAIL_ROW
}
