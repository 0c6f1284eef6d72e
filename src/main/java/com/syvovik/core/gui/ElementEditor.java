package com.syvovik.core.gui;

/**
 * A ruler of the canvas, as its accessible part asks it: whether it runs horizontally.
 */
interface ElementEditor {

	/** @return true for the horizontal ruler, false for the vertical one */
	boolean e();
}
