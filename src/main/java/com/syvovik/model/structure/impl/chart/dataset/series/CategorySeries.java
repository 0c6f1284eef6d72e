package com.syvovik.model.structure.impl.chart.dataset.series;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.chart.dataset.series.ICategorySeries;

/**
 * A series of a category chart (JasperReports' categorySeries).
 */
public class CategorySeries extends AbstractPropertyElement implements ICategorySeries {

	private Expression seriesExpression;

	private Expression categoryExpression;

	private Expression valueExpression;

	private Expression labelExpression;

	@Override
	public Expression getSeriesExpression() {
		return seriesExpression;
	}

	@Override
	public void setSeriesExpression(final Expression expression) {
		Expression old = seriesExpression;
		seriesExpression = expression;
		firePropertyChange(Properties.SERIES_EXPRESSION, old, expression);
	}

	@Override
	public Expression getCategoryExpression() {
		return categoryExpression;
	}

	@Override
	public void setCategoryExpression(final Expression expression) {
		Expression old = categoryExpression;
		categoryExpression = expression;
		firePropertyChange(Properties.CATEGORY_EXPRESSION, old, expression);
	}

	@Override
	public Expression getValueExpression() {
		return valueExpression;
	}

	@Override
	public void setValueExpression(final Expression expression) {
		Expression old = valueExpression;
		valueExpression = expression;
		firePropertyChange(Properties.VALUE_EXPRESSION, old, expression);
	}

	@Override
	public Expression getLabelExpression() {
		return labelExpression;
	}

	@Override
	public void setLabelExpression(final Expression expression) {
		Expression old = labelExpression;
		labelExpression = expression;
		firePropertyChange(Properties.LABEL_EXPRESSION, old, expression);
	}
}
