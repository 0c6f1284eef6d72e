package com.syvovik.model.expressions;

/**
 * The text of an expression that names one identifier of the report: {@code $F{name}} for a field,
 * {@code $P{name}} for a parameter, {@code $V{name}} for a variable, {@code $R{name}} for a resource key.
 */
public final class IdentifierExpression {

	/** The kinds of identifier, with the type codes of {@code TypedIdentifier.getType()} and their JRXML prefix. */
	public enum Kind {
		VARIABLE(1, 'V'), PARAMETER(2, 'P'), FIELD(4, 'F'), RESOURCE(8, 'R');

		private final int code;

		private final char letter;

		private Kind(final int code, final char letter) {
			this.code = code;
			this.letter = letter;
		}

		public int getCode() {
			return code;
		}

		/** The kind of the given type code, or null. */
		public static Kind fromCode(final int code) {
			for (Kind kind : values()) {
				if (kind.code == code) {
					return kind;
				}
			}
			return null;
		}

		/** The kind of the given prefix letter (F, P, V, R), or null. */
		public static Kind fromLetter(final char letter) {
			for (Kind kind : values()) {
				if (kind.letter == Character.toUpperCase(letter)) {
					return kind;
				}
			}
			return null;
		}
	}

	private IdentifierExpression() {
	}

	/**
	 * The expression text naming the identifier. The type is a {@link Kind}, a type code ({@link Kind#getCode()}),
	 * another enum constant or a string naming the kind (FIELD, PARAMETER, VARIABLE, RESOURCE) or its letter.
	 */
	public static String create(final Object type, final String name) {
		return create(toKind(type), name);
	}

	public static String create(final Kind kind, final String name) {
		if (kind == null) {
			throw new IllegalArgumentException("No identifier kind");
		}
		if (name == null || name.length() == 0 || name.indexOf('{') >= 0 || name.indexOf('}') >= 0) {
			throw new IllegalArgumentException("Not an identifier name: " + name);
		}
		return "$" + kind.letter + "{" + name + "}";
	}

	private static Kind toKind(final Object type) {
		if (type instanceof Kind) {
			return (Kind) type;
		}
		if (type instanceof Number) {
			return Kind.fromCode(((Number) type).intValue());
		}
		if (type instanceof Character) {
			return Kind.fromLetter((Character) type);
		}
		String name = type instanceof Enum<?> ? ((Enum<?>) type).name() : type == null ? null : type.toString();
		if (name == null || name.length() == 0) {
			return null;
		}
		for (Kind kind : Kind.values()) {
			if (kind.name().equalsIgnoreCase(name)) {
				return kind;
			}
		}
		String letter = name.startsWith("$") ? name.substring(1) : name;
		return letter.length() == 1 ? Kind.fromLetter(letter.charAt(0)) : null;
	}
}
