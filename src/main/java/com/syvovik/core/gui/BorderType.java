package com.syvovik.core.gui;

/**
 * Which lines of a crosstab's cell grid are drawn: the outer horizontal and vertical lines and the inner ones.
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

	private BorderType(final boolean outsideHorizontal, final boolean outsideVertical, final boolean horizontal,
			final boolean vertical) {
		this.outsideHorizontal = outsideHorizontal;
		this.outsideVertical = outsideVertical;
		this.horizontal = horizontal;
		this.vertical = vertical;
	}

	/** @return whether the top and bottom lines of the grid are drawn */
	public boolean isOutside_horizontal() {
		return outsideHorizontal;
	}

	/** @return whether the left and right lines of the grid are drawn */
	public boolean isOutside_vertical() {
		return outsideVertical;
	}

	/** @return whether the horizontal lines between the cells are drawn */
	public boolean isHorizontal() {
		return horizontal;
	}

	/** @return whether the vertical lines between the cells are drawn */
	public boolean isVertical() {
		return vertical;
	}
}
