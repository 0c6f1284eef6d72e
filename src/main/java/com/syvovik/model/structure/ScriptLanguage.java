package com.syvovik.model.structure;

/** The language of the report's expressions (JRXML {@code language}). */
public enum ScriptLanguage {

	JAVA("java"), GROOVY("groovy");

	private final String name;

	ScriptLanguage(final String name) {
		this.name = name;
	}

	/** The JRXML value. */
	public String getName() {
		return name;
	}
}
