package com.syvovik.core.gui;

/**
 * The direction a column is shifted in.
 */
public enum ColumnShiftDirection {
	LEFT, RIGHT;

	static boolean flag;
}
