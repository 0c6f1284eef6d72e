package com.syvovik.model.structure;

/** How an element keeps its place when the elements above it stretch (JRXML {@code positionType}). */
public enum PositionType {

	FLOAT("Float"), FIX_RELATIVE_TO_TOP("FixRelativeToTop"), FIX_RELATIVE_TO_BOTTOM("FixRelativeToBottom");

	private final String text;

	PositionType(final String text) {
		this.text = text;
	}

	/** The JRXML value. */
	public String getText() {
		return text;
	}

	/** The constant of a JRXML value; {@link #FIX_RELATIVE_TO_TOP} (the default) for an unknown one. */
	public static PositionType fromText(final String text) {
		for (PositionType type : values()) {
			if (type.text.equals(text)) {
				return type;
			}
		}
		return FIX_RELATIVE_TO_TOP;
	}
}
