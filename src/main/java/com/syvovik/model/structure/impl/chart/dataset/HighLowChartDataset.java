/*
 * Keeps the seven expressions of a high-low dataset in an EnumMap keyed by its own Properties
 * enum, where a missing key means no expression. Each named getter and setter goes through
 * getExpression and setExpression. The change event is fired under the enum constant itself, with
 * the old and new expression. Inside this class, Properties names the nested enum, not the
 * constants the base class uses for its own events.
 */
package com.syvovik.model.structure.impl.chart.dataset;

import com.syvovik.model.expressions.Expression;

/**
 * A high-low dataset (JasperReports' highLowDataset): high-low and candlestick charts.
 */
public class HighLowChartDataset extends AbstractChartDataset {

	/** The ids of the dataset's expressions. */
	public enum Properties {
		/**
		 * These constants serve both as map keys and as the property ids of the change events, so
		 * renaming one changes both.
		 */
		SERIES_EXPRESSION, DATE_EXPRESSION, HIGH_EXPRESSION, LOW_EXPRESSION, OPEN_EXPRESSION, CLOSE_EXPRESSION,
		VOLUME_EXPRESSION
	}

	/**
	 * An EnumMap has one slot per constant, so the map never holds more than seven entries.
	 */
	private final java.util.Map<Properties, Expression> expressions = new java.util.EnumMap<Properties, Expression>(
			Properties.class);

	/** The expression of the given part (series, date, high, low, open, close, volume); null if none. */
	public Expression getExpression(final Properties property) {
		return expressions.get(property);
	}

	public void setExpression(final Properties property, final Expression expression) {
		// Passing null removes the key instead of storing null, so the map only holds real
		// expressions, and in both cases the previous expression is returned as old. For example,
		// clearing a high expression that was set fires HIGH_EXPRESSION with the old expression
		// and null.
		Expression old = expression == null ? expressions.remove(property) : expressions.put(property, expression);
		firePropertyChange(property, old, expression);
	}

	public Expression getSeriesExpression() {
		return getExpression(Properties.SERIES_EXPRESSION);
	}

	public void setSeriesExpression(final Expression expression) {
		setExpression(Properties.SERIES_EXPRESSION, expression);
	}

	public Expression getDateExpression() {
		return getExpression(Properties.DATE_EXPRESSION);
	}

	public void setDateExpression(final Expression expression) {
		setExpression(Properties.DATE_EXPRESSION, expression);
	}

	public Expression getHighExpression() {
		return getExpression(Properties.HIGH_EXPRESSION);
	}

	public void setHighExpression(final Expression expression) {
		setExpression(Properties.HIGH_EXPRESSION, expression);
	}

	public Expression getLowExpression() {
		return getExpression(Properties.LOW_EXPRESSION);
	}

	public void setLowExpression(final Expression expression) {
		setExpression(Properties.LOW_EXPRESSION, expression);
	}

	public Expression getOpenExpression() {
		return getExpression(Properties.OPEN_EXPRESSION);
	}

	public void setOpenExpression(final Expression expression) {
		setExpression(Properties.OPEN_EXPRESSION, expression);
	}

	public Expression getCloseExpression() {
		return getExpression(Properties.CLOSE_EXPRESSION);
	}

	public void setCloseExpression(final Expression expression) {
		setExpression(Properties.CLOSE_EXPRESSION, expression);
	}

	public Expression getVolumeExpression() {
		return getExpression(Properties.VOLUME_EXPRESSION);
	}

	public void setVolumeExpression(final Expression expression) {
		setExpression(Properties.VOLUME_EXPRESSION, expression);
	}
}
