package com.syvovik.model.structure;

import com.syvovik.model.structure.rulers.Guide;

/**
 * An element the user places freely in its container; its edges may be attached to guides of the rulers: a guide of
 * the horizontal ruler holds its left, centre or right edge, a guide of the vertical ruler its top, middle or bottom.
 */
public abstract class MovableReportElement extends ChildReportElement {

	private Guide horizontalGuide;

	private Guide verticalGuide;

	/** The guide that holds the element's left, centre or right edge. */
	public Guide getHorizontalGuide() {
		return horizontalGuide;
	}

	/** Set by {@link Guide#attach} and {@link Guide#detach}. */
	public void setHorizontalGuide(final Guide guide) {
		this.horizontalGuide = guide;
	}

	/** The guide that holds the element's top, middle or bottom edge. */
	public Guide getVerticalGuide() {
		return verticalGuide;
	}

	/** Set by {@link Guide#attach} and {@link Guide#detach}. */
	public void setVerticalGuide(final Guide guide) {
		this.verticalGuide = guide;
	}

	/** The guide that holds the element's left, centre or right edge. */
	public Guide getGuide() {
		return horizontalGuide;
	}

	/** Sets the y position (short form used by the move commands). */
	public void a(final Length y) {
		setY(y);
	}

	/** Sets the x position (short form used by the move commands). */
	public void b(final Length x) {
		setX(x);
	}

	/** Sets the position along the horizontal axis, which the page's guides (horizontal ruler) hold: the x position. */
	public void setLocation(final Length x) {
		setX(x);
	}

	/** The y position (short form used by the move commands). */
	public Length m() {
		return getY();
	}

	/** A copy of the element; the copy is attached to no guide. */
	@Override
	public MovableReportElement copy() {
		MovableReportElement copy = (MovableReportElement) super.copy();
		copy.horizontalGuide = null;
		copy.verticalGuide = null;
		return copy;
	}
}
