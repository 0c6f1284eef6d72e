package com.syvovik.core.gui;

/**
 * Where a cell of a crosstab group lies in its group's row or column: the header, a child, or a total at the start
 * or at the end.
 */
public enum EditableElement {
	CHILD, END, HEADER, START
}
