package com.syvovik.model.structure.basic;

import com.syvovik.model.structure.GraphicReportElement;
import com.syvovik.model.structure.NumberValue;
import com.syvovik.model.structure.impl.Style;

/** A rectangle (JRXML {@code <rectangle>}), its corners rounded by a radius (unset: the style's). */
public class Rectangle extends GraphicReportElement {

	/** The ids of a rectangle's properties. */
	public enum Properties {
		RADIUS
	}

	private NumberValue<Integer> radius = new NumberValue<Integer>(Integer.valueOf(0), true);

	public NumberValue<Integer> getRadius() {
		return radius;
	}

	public void setRadius(final NumberValue<Integer> radius) {
		NumberValue<Integer> old = this.radius;
		this.radius = radius;
		firePropertyChange(Properties.RADIUS, old, radius);
	}
}
