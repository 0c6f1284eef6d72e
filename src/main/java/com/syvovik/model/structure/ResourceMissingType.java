package com.syvovik.model.structure;

/** What a report does with a missing resource key (JRXML {@code whenResourceMissingType}). */
public enum ResourceMissingType {

	NULL("Null"), EMPTY("Empty"), KEY("Key"), ERROR("Error");

	private final String text;

	ResourceMissingType(final String text) {
		this.text = text;
	}

	/** The JRXML value. */
	public String getText() {
		return text;
	}
}
