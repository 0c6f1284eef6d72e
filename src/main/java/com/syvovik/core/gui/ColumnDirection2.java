package com.syvovik.core.gui;

/**
 * The direction a column is shifted in.
 */
public enum ColumnDirection2 {
	LEFT, RIGHT;

	static boolean flag;
}
