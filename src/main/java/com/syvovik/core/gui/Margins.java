/*
 * Exposes four integer margins, one per side, read-only.
 */
package com.syvovik.core.gui;

public interface Margins {
	int getLeftMargin();

	int getTopMargin();

	int getRightMargin();

	int getBottomMargin();
}
