package com.syvovik.model.structure;

/** A boolean property value that a style may supply. */
public class BooleanValue extends NumberValue<Boolean> {

	public BooleanValue(final Boolean value) {
		super(value);
	}

	public BooleanValue(final Boolean value, final boolean inherited) {
		super(value, inherited);
	}

	/** Whether the value comes from the style (is not set on the element). */
	public boolean isFromStyle() {
		return isInherited();
	}
}
