package com.syvovik.core.gui;

/**
 * Direction in which a layout lines up its children.
 */
enum Orientation {
	COLUMNS, ROWS
}
