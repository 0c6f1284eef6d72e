package com.syvovik.model.structure;

/** Vertical alignment of a text or an image in its box (JRXML {@code vAlign}). */
public enum VerticalAlignment {

	Top, Middle, Bottom;

	public static VerticalAlignment getDefaultValue() {
		return Top;
	}
}
