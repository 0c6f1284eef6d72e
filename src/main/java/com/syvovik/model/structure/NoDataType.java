package com.syvovik.model.structure;

/** What the report prints when its data source is empty (JRXML {@code whenNoDataType}). */
public enum NoDataType {

	NO_PAGES("NoPages"), BLANK_PAGE("BlankPage"), ALL_SECTIONS_NO_DETAIL("AllSectionsNoDetail"),
	NO_DATA_SECTION("NoDataSection");

	private final String text;

	NoDataType(final String text) {
		this.text = text;
	}

	/** The JRXML value. */
	public String getText() {
		return text;
	}

	/** The constant of a JRXML value; {@link #NO_PAGES} (the default) for an unknown one. */
	public static NoDataType fromText(final String text) {
		for (NoDataType type : values()) {
			if (type.text.equals(text)) {
				return type;
			}
		}
		return NO_PAGES;
	}
}
