/*
 * Keeps five paddings, a general one and one per side, and five pens, one for the whole border and
 * one per side. A padding field never holds null: unset() supplies a value of 0 flagged inherited,
 * both initially and whenever a setter receives null. The pens are created once and final, so they
 * are edited through their getters instead of being replaced.
 */
package com.syvovik.model.structure;

import com.syvovik.model.basic.AbstractPropertyElement;

/** The box of an element or a style: paddings and the pens of the borders. */
public class Box extends AbstractPropertyElement implements IBox {

	private NumberValue<Integer> padding = unset();

	private NumberValue<Integer> topPadding = unset();

	private NumberValue<Integer> leftPadding = unset();

	private NumberValue<Integer> bottomPadding = unset();

	private NumberValue<Integer> rightPadding = unset();

	private final Pen pen = new Pen();

	private final Pen topPen = new Pen();

	private final Pen leftPen = new Pen();

	private final Pen bottomPen = new Pen();

	private final Pen rightPen = new Pen();

	/**
	 * Each call builds a new instance, so no two padding fields share one NumberValue object.
	 */
	private static NumberValue<Integer> unset() {
		return new NumberValue<Integer>(Integer.valueOf(0), true);
	}

	@Override
	public NumberValue<Integer> getPadding() {
		return padding;
	}

	@Override
	public void setPadding(final NumberValue<Integer> padding) {
		NumberValue<Integer> old = this.padding;
		// The event passes the argument, not the stored value, so a null argument is reported as
		// null although the field now holds an unset value; the side setters below behave the same
		// way.
		this.padding = padding == null ? unset() : padding;
		firePropertyChange(Properties.PADDING, old, padding);
	}

	@Override
	public NumberValue<Integer> getTopPadding() {
		return topPadding;
	}

	@Override
	public void setTopPadding(final NumberValue<Integer> padding) {
		NumberValue<Integer> old = this.topPadding;
		this.topPadding = padding == null ? unset() : padding;
		firePropertyChange(Properties.TOP_PADDING, old, padding);
	}

	@Override
	public NumberValue<Integer> getLeftPadding() {
		return leftPadding;
	}

	@Override
	public void setLeftPadding(final NumberValue<Integer> padding) {
		NumberValue<Integer> old = this.leftPadding;
		this.leftPadding = padding == null ? unset() : padding;
		firePropertyChange(Properties.LEFT_PADDING, old, padding);
	}

	@Override
	public NumberValue<Integer> getBottomPadding() {
		return bottomPadding;
	}

	@Override
	public void setBottomPadding(final NumberValue<Integer> padding) {
		NumberValue<Integer> old = this.bottomPadding;
		this.bottomPadding = padding == null ? unset() : padding;
		firePropertyChange(Properties.BOTTOM_PADDING, old, padding);
	}

	@Override
	public NumberValue<Integer> getRightPadding() {
		return rightPadding;
	}

	@Override
	public void setRightPadding(final NumberValue<Integer> padding) {
		NumberValue<Integer> old = this.rightPadding;
		this.rightPadding = padding == null ? unset() : padding;
		firePropertyChange(Properties.RIGHT_PADDING, old, padding);
	}

	@Override
	public Pen getPen() {
		// Returns the box's own pen, so changes made to it apply directly to this box.
		return pen;
	}

	@Override
	public Pen getTopPen() {
		return topPen;
	}

	@Override
	public Pen getLeftPen() {
		return leftPen;
	}

	@Override
	public Pen getBottomPen() {
		return bottomPen;
	}

	@Override
	public Pen getRightPen() {
		return rightPen;
	}
}
