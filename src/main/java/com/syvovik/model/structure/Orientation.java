package com.syvovik.model.structure;

/** The order in which the columns of the report are filled (JRXML {@code printOrder}). */
public enum Orientation {

	Vertical, Horizontal;

	public static Orientation getDefaultValue() {
		return Vertical;
	}
}
