package com.syvovik.core;

/**
 * The context of a style template reference being edited: the class its location expression must have and the
 * last expression text entered for it.
 */
public class ReportTemplateContext {

	private final Settings settings;

	private String lastExpression;

	public ReportTemplateContext() {
		this(String.class.getName());
	}

	public ReportTemplateContext(final String expressionClass) {
		settings = new Settings(expressionClass);
	}

	public Settings getSettings() {
		return settings;
	}

	public void setLastExpression(final String expression) {
		lastExpression = expression;
	}

	/** The settings of the edited reference. */
	public static final class Settings {

		private final String expressionClass;

		Settings(final String expressionClass) {
			this.expressionClass = expressionClass;
		}

		/** The class name of the location expression's value. */
		public String getExpressionClass() {
			return expressionClass;
		}
	}
}
