package com.syvovik.model.structure;

import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.basic.PropertyListener;

/**
 * The box of an element (JRXML {@code <box>}): the paddings and the pens of the four borders. The side values not set
 * come from the box's common padding and pen, then from the style.
 */
public interface IBox extends IPropertyElement {

	/** The ids of the box's properties. */
	enum Properties {
		PADDING, TOP_PADDING, LEFT_PADDING, BOTTOM_PADDING, RIGHT_PADDING
	}

	NumberValue<Integer> getPadding();

	void setPadding(NumberValue<Integer> padding);

	NumberValue<Integer> getTopPadding();

	void setTopPadding(NumberValue<Integer> padding);

	NumberValue<Integer> getLeftPadding();

	void setLeftPadding(NumberValue<Integer> padding);

	NumberValue<Integer> getBottomPadding();

	void setBottomPadding(NumberValue<Integer> padding);

	NumberValue<Integer> getRightPadding();

	void setRightPadding(NumberValue<Integer> padding);

	/** The pen of all four borders. */
	Pen getPen();

	Pen getTopPen();

	Pen getLeftPen();

	Pen getBottomPen();

	Pen getRightPen();

	/** The width of the common pen. */
	default NumberValue<Float> getLineWidth() {
		return getPen().getLineWidth();
	}

	default void setLineWidth(final NumberValue<Float> width) {
		getPen().setLineWidth(width);
	}

	default void addListener(final PropertyListener listener) {
		addPropertyListener(listener);
	}

	default void removeListener(final PropertyListener listener) {
		removePropertyListener(listener);
	}

	// short forms used by the style resolvers

	default NumberValue<Integer> a() {
		return getBottomPadding();
	}

	default NumberValue<Integer> b() {
		return getRightPadding();
	}

	default NumberValue<Integer> c() {
		return getTopPadding();
	}

	default NumberValue<Integer> d() {
		return getLeftPadding();
	}

	default NumberValue<Integer> e() {
		return getPadding();
	}

	default Pen f() {
		return getPen();
	}

	default Pen g() {
		return getBottomPen();
	}

	default Pen h() {
		return getRightPen();
	}

	default Pen i() {
		return getTopPen();
	}

	default Pen j() {
		return getLeftPen();
	}
}
