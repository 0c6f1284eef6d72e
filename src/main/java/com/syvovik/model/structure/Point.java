/*
 * Holds an immutable point of two report lengths; the int constructors wrap point counts in Length
 * and chain into the last constructor.
 */
package com.syvovik.model.structure;

/** A point of the report (a line's end, a break's position), in report lengths. */
public final class Point {

	private final Length x;

	private final Length y;

	public Point(final int x, final int y) {
		this(new Length(x), new Length(y));
	}

	public Point(final Length x, final int y) {
		this(x, new Length(y));
	}

	public Point(final Length x, final Length y) {
		this.x = x;
		this.y = y;
	}

	public Length getX() {
		return x;
	}

	public Length getY() {
		return y;
	}

	@Override
	public boolean equals(final Object obj) {
		// Matches only when both coordinates hold exactly the same float points, so 10.2pt and
		// 10pt differ even though both round to 10.
		return obj instanceof Point && ((Point) obj).x.equals(x) && ((Point) obj).y.equals(y);
	}

	@Override
	public int hashCode() {
		return x.hashCode() * 31 + y.hashCode();
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ")";
	}
}
