package com.syvovik.core.gui;

/**
 * Where a new column goes relative to an existing one.
 */
public enum ColumnPosition {
	BEFORE, AFTER
}
