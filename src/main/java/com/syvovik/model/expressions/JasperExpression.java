package com.syvovik.model.expressions;

/** An expression written in the report's language, as it appears in the JRXML. */
public class JasperExpression extends Expression {

	/** The absent expression; it cannot be changed. */
	public static final JasperExpression EMPTY = new JasperExpression(String.class.getName(), "") {

		@Override
		public void setText(final String text) {
			throw new UnsupportedOperationException("JasperExpression.EMPTY cannot be changed");
		}

		@Override
		public void setValueClassName(final String valueClassName) {
			throw new UnsupportedOperationException("JasperExpression.EMPTY cannot be changed");
		}
	};

	public JasperExpression(final String valueClassName, final String text) {
		super(valueClassName, text);
	}

	/** Sets the text. */
	public void a(final String text) {
		setText(text);
	}

	/** Sets the value class name. */
	public void b(final String valueClassName) {
		setValueClassName(valueClassName);
	}

	/** An expression with the given text whose value may be of any class. */
	public static JasperExpression create(final String text) {
		return new JasperExpression(Object.class.getName(), text);
	}

	/** An expression with the given text yielding a string (e.g. a quoted path). */
	public static JasperExpression of(final String text) {
		return new JasperExpression(String.class.getName(), text);
	}

	/** An expression yielding the given text as it is: a string literal. */
	public static JasperExpression fromText(final String text) {
		return new JasperExpression(String.class.getName(), toLiteral(text));
	}

	/** An expression yielding the given number. */
	public static JasperExpression fromNumber(final int value) {
		return new JasperExpression(Number.class.getName(), Integer.toString(value));
	}

	/** An expression yielding the given integer. */
	public static JasperExpression fromInteger(final int value) {
		return new JasperExpression(Integer.class.getName(), Integer.toString(value));
	}

	/** The Java string literal of the text: quoted, with quotes, backslashes and line ends escaped; null gives null. */
	private static String toLiteral(final String text) {
		if (text == null) {
			return "null";
		}
		StringBuilder literal = new StringBuilder(text.length() + 2).append('"');
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '"':
				literal.append("\\\"");
				break;
			case '\\':
				literal.append("\\\\");
				break;
			case '\n':
				literal.append("\\n");
				break;
			case '\r':
				literal.append("\\r");
				break;
			case '\t':
				literal.append("\\t");
				break;
			default:
				literal.append(c);
			}
		}
		return literal.append('"').toString();
	}
}
