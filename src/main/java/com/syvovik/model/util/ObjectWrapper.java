package com.syvovik.model.util;

import java.util.Arrays;

/**
 * Wraps a value, possibly null or an array, so that it can be compared with {@link #equals(Object)} against a plain
 * value or another wrapper: null equals null, arrays compare by content.
 */
public final class ObjectWrapper {

	private final Object value;

	private ObjectWrapper(final Object value) {
		this.value = value;
	}

	/** Wraps the value. */
	public static ObjectWrapper a(final Object value) {
		return new ObjectWrapper(value);
	}

	public Object getValue() {
		return value;
	}

	@Override
	public boolean equals(final Object obj) {
		Object other = obj instanceof ObjectWrapper ? ((ObjectWrapper) obj).value : obj;
		if (value == other) {
			return true;
		}
		if (value == null || other == null) {
			return false;
		}
		if (value.getClass().isArray() && other.getClass().isArray()) {
			return Arrays.deepEquals(new Object[] { value }, new Object[] { other });
		}
		return value.equals(other);
	}

	@Override
	public int hashCode() {
		return value == null ? 0 : value.getClass().isArray() ? Arrays.deepHashCode(new Object[] { value }) : value.hashCode();
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
