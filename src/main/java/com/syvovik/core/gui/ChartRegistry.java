package com.syvovik.core.gui;

/**
 * Where a new column goes relative to the column a command starts from.
 */
public enum ChartRegistry {
	BEFORE, AFTER
}
