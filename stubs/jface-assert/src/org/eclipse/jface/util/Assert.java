/*
 * STAND-IN, not Eclipse code: a fragment of org.eclipse.jface that puts back org.eclipse.jface.util.Assert, which
 * GEF 3.2 calls and today's JFace no longer has. Only the members GEF calls, written for this project.
 */
package org.eclipse.jface.util;

public final class Assert {

	/** Thrown when an assertion does not hold. */
	public static class AssertionFailedException extends RuntimeException {
		private static final long serialVersionUID = 1L;

		public AssertionFailedException(final String detail) {
			super(detail);
		}
	}

	private Assert() {
	}

	public static boolean isLegal(final boolean expression) {
		return isLegal(expression, "");
	}

	public static boolean isLegal(final boolean expression, final String message) {
		if (!expression) {
			throw new IllegalArgumentException(message);
		}
		return expression;
	}

	public static void isNotNull(final Object object) {
		isNotNull(object, "");
	}

	public static void isNotNull(final Object object, final String message) {
		if (object == null) {
			throw new AssertionFailedException("null argument: " + message);
		}
	}

	public static boolean isTrue(final boolean expression) {
		return isTrue(expression, "");
	}

	public static boolean isTrue(final boolean expression, final String message) {
		if (!expression) {
			throw new AssertionFailedException("assertion failed: " + message);
		}
		return expression;
	}
}
