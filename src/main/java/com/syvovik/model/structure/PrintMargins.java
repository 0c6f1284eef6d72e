/*
 * Holds the four page margins as immutable lengths in left, top, right, bottom order. The int
 * constructor wraps point counts in Length, and the numbered getters return the same fields in
 * that order. PageSize subtracts these margins to get the content width and height.
 */
package com.syvovik.model.structure;

/** The page margins of a report (left, top, right, bottom); immutable. */
public final class PrintMargins {

	private final Length left;

	private final Length top;

	private final Length right;

	private final Length bottom;

	public PrintMargins(final Length left, final Length top, final Length right, final Length bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public PrintMargins(final int left, final int top, final int right, final int bottom) {
		this(new Length(left), new Length(top), new Length(right), new Length(bottom));
	}

	public Length getLeft() {
		return left;
	}

	public Length getTop() {
		return top;
	}

	public Length getRight() {
		return right;
	}

	public Length getBottom() {
		return bottom;
	}

	/** The left and right margins together. */
	public Length getHorizontal() {
		// Sums only the side margins: a left of 20 and a right of 30 give 50pt.
		return left.plus(right);
	}

	/** The margins in the constructor's order: left, top, right, bottom. */
	public Length getFirstMargin() {
		return left;
	}

	public Length getSecondMargin() {
		return top;
	}

	public Length getThirdMargin() {
		return right;
	}

	public Length getFourthMargin() {
		return bottom;
	}

	@Override
	public boolean equals(final Object obj) {
		if (!(obj instanceof PrintMargins)) {
			return false;
		}
		PrintMargins o = (PrintMargins) obj;
		return left.equals(o.left) && top.equals(o.top) && right.equals(o.right) && bottom.equals(o.bottom);
	}

	@Override
	public int hashCode() {
		// Combines the four Length hashes with factor 31 in constructor order, so margins that are
		// equal under equals also hash alike.
		return ((left.hashCode() * 31 + top.hashCode()) * 31 + right.hashCode()) * 31 + bottom.hashCode();
	}

	@Override
	public String toString() {
		return "PrintMargins[" + left + ", " + top + ", " + right + ", " + bottom + "]";
	}
}
