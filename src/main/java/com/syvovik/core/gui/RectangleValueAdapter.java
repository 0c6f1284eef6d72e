/*
 * Exposes a rectangle's corner radius through the value accessor contract: the element's own
 * radius, the radius a style sets, zero when no style sets one, and whether the element inherits
 * its radius.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.basic.Rectangle;
import com.syvovik.model.structure.impl.Style;

/**
 * Accessor for the corner radius of a rectangle element.
 */
class RectangleValueAdapter implements ValueAccessor<Integer, Rectangle> {

	private final Rectangle rectangle;

	RectangleValueAdapter(final Rectangle rectangle) {
		this.rectangle = rectangle;
	}

	@Override
	public Integer getDefaultValue() {
		return rectangle.getRadius().getValue();
	}

	@Override
	public Rectangle getElement() {
		return rectangle;
	}

	@Override
	public Integer getStyleValue(final Style style) {
		// Gives null, not a resolved value, when the style does not set the radius, so callers can
		// tell "unset" apart from zero.
		return style.isSet(Style.Properties.RADIUS) ? (Integer) style.resolve(Style.Properties.RADIUS) : null;
	}

	@Override
	public Integer getDefaultStyleValue() {
		return Integer.valueOf(0);
	}

	@Override
	public boolean getStyleSetValue() {
		return rectangle.getRadius().isInherited();
	}
}
