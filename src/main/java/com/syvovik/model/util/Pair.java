package com.syvovik.model.util;

import java.util.Objects;

/**
 * Two values kept together; the model uses it for a value and the style it comes from
 * ({@link #getValue()}/{@link #getStyle()}) as well as for plain pairs ({@link #getFirst()}/{@link #getSecond()}).
 */
public class Pair<T1, T2> {

	private final T1 first;

	private final T2 second;

	public Pair(final T1 first, final T2 second) {
		this.first = first;
		this.second = second;
	}

	public T1 getFirst() {
		return first;
	}

	public T2 getSecond() {
		return second;
	}

	/** The first value, read as the resolved value of a property. */
	public T1 getValue() {
		return first;
	}

	/** The second value, read as the style the value comes from (null when the element sets it itself). */
	public T2 getStyle() {
		return second;
	}

	/** Same as {@link #getFirst()}. */
	public T1 a() {
		return first;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || obj.getClass() != getClass()) {
			return false;
		}
		Pair<?, ?> other = (Pair<?, ?>) obj;
		return Objects.equals(first, other.first) && Objects.equals(second, other.second);
	}

	@Override
	public int hashCode() {
		return Objects.hash(first, second);
	}

	@Override
	public String toString() {
		return "(" + first + ", " + second + ")";
	}
}
