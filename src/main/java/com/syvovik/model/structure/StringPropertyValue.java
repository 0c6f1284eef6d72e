package com.syvovik.model.structure;

/** A string property value that a style may supply. */
public class StringPropertyValue extends NumberValue<String> {

	public StringPropertyValue(final String value) {
		super(value);
	}

	public StringPropertyValue(final String value, final boolean inherited) {
		super(value, inherited);
	}
}
