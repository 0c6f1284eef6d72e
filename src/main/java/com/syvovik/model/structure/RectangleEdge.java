package com.syvovik.model.structure;

/**
 * The edge or centre line of an element that a guide holds: top, middle, bottom (along the vertical axis) or left,
 * centre, right (along the horizontal axis).
 */
public enum RectangleEdge {

	Top(true), Middle(true), Bottom(true), Left(false), Center(false), Right(false);

	public static final RectangleEdge TOP = Top;

	public static final RectangleEdge MIDDLE = Middle;

	public static final RectangleEdge BOTTOM = Bottom;

	public static final RectangleEdge LEFT = Left;

	public static final RectangleEdge CENTER = Center;

	public static final RectangleEdge RIGHT = Right;

	/** A line's start on the left (short form used by the line feedback). */
	public static final RectangleEdge a = Left;

	/** A line's start at the top. */
	public static final RectangleEdge c = Top;

	/** A line's start at the bottom. */
	public static final RectangleEdge e = Bottom;

	/** A line's end on the right. */
	public static final RectangleEdge f = Right;

	private final boolean vertical;

	RectangleEdge(final boolean vertical) {
		this.vertical = vertical;
	}

	/** Whether the edge lies along the vertical axis (top, middle, bottom: a y position). */
	public boolean isVertical() {
		return vertical;
	}
}
