/*
 * A category series that keeps its series, label, category and value expressions in the base
 * class's expression map, keyed by Properties constants. Each setter fires its change under the
 * same constant it stores the expression with.
 */
package com.syvovik.model.structure.impl.chart.dataset.series;

import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.chart.dataset.series.ICategorySeries;

/**
 * A series of a category chart (JasperReports' categorySeries).
 */
public class CategorySeries extends LabelledSeries implements ICategorySeries {

	public CategorySeries() {
		// The base classes receive the series and label constants so that their generic getters
		// read the same keys.
		super(Properties.SERIES_EXPRESSION, Properties.LABEL_EXPRESSION);
	}

	@Override
	public Expression getCategoryExpression() {
		return getExpression(Properties.CATEGORY_EXPRESSION);
	}

	@Override
	public void setCategoryExpression(final Expression expression) {
		setExpression(Properties.CATEGORY_EXPRESSION, expression);
	}

	@Override
	public Expression getValueExpression() {
		return getExpression(Properties.VALUE_EXPRESSION);
	}

	@Override
	public void setValueExpression(final Expression expression) {
		setExpression(Properties.VALUE_EXPRESSION, expression);
	}
}
