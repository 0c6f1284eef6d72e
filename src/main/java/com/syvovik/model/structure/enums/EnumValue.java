package com.syvovik.model.structure.enums;

import com.syvovik.model.structure.NumberValue;

/**
 * A property value that is a constant of an enum, with the flag telling whether it is inherited (not set on the
 * element or style itself, so given by its style chain or the default).
 */
public class EnumValue<T> extends NumberValue<T> {

	public EnumValue(final T value) {
		super(value);
	}

	public EnumValue(final T value, final boolean inherited) {
		super(value, inherited);
	}

	/** The enum constant. */
	public T getEnum() {
		return getValue();
	}
}
