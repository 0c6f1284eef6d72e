package com.syvovik.model.structure;

/** The style of a line or border (JRXML {@code lineStyle}). */
public enum LineStyle {

	Solid, Dashed, Dotted, Double;

	public static LineStyle getDefaultValue() {
		return Solid;
	}
}
