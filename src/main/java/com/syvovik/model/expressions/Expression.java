package com.syvovik.model.expressions;

import java.util.Objects;

/**
 * An expression of the report: its text (in the report's language, Java by default) and the class name of the value it
 * yields, as JasperReports' {@code JRExpression} keeps them.
 */
public abstract class Expression {

	private String text;

	private String valueClassName;

	protected Expression(final String valueClassName, final String text) {
		this.valueClassName = valueClassName;
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setText(final String text) {
		this.text = text;
	}

	/** The fully qualified class name of the value. */
	public String getValueClassName() {
		return valueClassName;
	}

	public void setValueClassName(final String valueClassName) {
		this.valueClassName = valueClassName;
	}

	/** Same as {@link #getValueClassName()}. */
	public String getType() {
		return valueClassName;
	}

	/** Same as {@link #getValueClassName()}. */
	public String getTypeName() {
		return valueClassName;
	}

	/** Same as {@link #getText()}. */
	public String a() {
		return text;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Expression)) {
			return false;
		}
		Expression other = (Expression) obj;
		return Objects.equals(text, other.text) && Objects.equals(valueClassName, other.valueClassName);
	}

	@Override
	public int hashCode() {
		return Objects.hash(text, valueClassName);
	}

	@Override
	public String toString() {
		return text == null ? "" : text;
	}
}
