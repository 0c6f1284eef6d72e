package com.syvovik.model.structure;

/** Horizontal alignment of a text or an image in its box (JRXML {@code hAlign}). */
public enum HorizontalAlignment {

	Left, Center, Right, Justified;

	public static HorizontalAlignment getDefaultValue() {
		return Left;
	}

	/** The alignments a text can take. */
	public static HorizontalAlignment[] getTextHorizontalAlignmentValues() {
		return values();
	}
}
