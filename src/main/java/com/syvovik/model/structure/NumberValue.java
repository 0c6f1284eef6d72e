package com.syvovik.model.structure;

import java.util.Objects;

/**
 * The value of an element property that a style may supply: the value itself and whether it is inherited (not set on
 * the element, so that its style, the style's parent and the report's default style give it).
 *
 * @param <T> type of the value
 */
public class NumberValue<T> {

	private final T value;

	private final boolean inherited;

	public NumberValue(final T value) {
		this(value, false);
	}

	/**
	 * @param value the value (for an inherited value, the one shown until the style gives another)
	 * @param inherited whether the value is not set on the element itself
	 */
	public NumberValue(final T value, final boolean inherited) {
		this.value = value;
		this.inherited = inherited;
	}

	public T getValue() {
		return value;
	}

	/** The value (short form used by the style resolvers). */
	public T a() {
		return value;
	}

	/** Whether the value is inherited (short form used by the style resolvers). */
	public boolean b() {
		return inherited;
	}

	public T getNumber() {
		return value;
	}

	/** Whether the value is not set on the element (it is inherited from the style or the default). */
	public boolean isDefault() {
		return inherited;
	}

	public boolean isInherited() {
		return inherited;
	}

	public boolean isUnset() {
		return inherited;
	}

	public boolean isNull() {
		return inherited;
	}

	public boolean isConstant() {
		return inherited;
	}

	public boolean isSet() {
		return !inherited;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || obj.getClass() != getClass()) {
			return false;
		}
		NumberValue<?> other = (NumberValue<?>) obj;
		return inherited == other.inherited && Objects.equals(value, other.value);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(value) * 31 + (inherited ? 1 : 0);
	}

	@Override
	public String toString() {
		return inherited ? "inherited(" + value + ")" : String.valueOf(value);
	}
}
