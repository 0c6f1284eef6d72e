package com.syvovik.core.gui;

/**
 * Which lines of a crosstab the crosstab wizard draws: the outer horizontal and vertical edges,
 * and the inner horizontal and vertical lines between cells.
 */
public enum BorderType {

	NO_BORDER(false, false, false, false),
	ALL_BORDERS(true, true, true, true),
	EXTERNAL_BORDERS(true, true, false, false),
	INTERNAL_BORDES(false, false, true, true),
	HORIZONTAL_BORDERS(true, false, true, false),
	VERTICAL_BORDERS(false, true, false, true);

	private final boolean outsideHorizontal;
	private final boolean outsideVertical;
	private final boolean horizontal;
	private final boolean vertical;

	BorderType(final boolean outsideHorizontal, final boolean outsideVertical,
			final boolean horizontal, final boolean vertical) {
		this.outsideHorizontal = outsideHorizontal;
		this.outsideVertical = outsideVertical;
		this.horizontal = horizontal;
		this.vertical = vertical;
	}

	/** Whether the top and bottom edges are drawn. */
	public boolean isOutside_horizontal() {
		return outsideHorizontal;
	}

	/** Whether the left and right edges are drawn. */
	public boolean isOutside_vertical() {
		return outsideVertical;
	}

	/** Whether the horizontal lines between rows are drawn. */
	public boolean isHorizontal() {
		return horizontal;
	}

	/** Whether the vertical lines between columns are drawn. */
	public boolean isVertical() {
		return vertical;
	}
}
