/*
 * Describes one series of a category dataset as four expressions, each with a getter and a setter.
 * The Properties constants are the ids for these four expressions, one for each.
 */
package com.syvovik.model.structure.chart.dataset.series;

import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.expressions.Expression;

/**
 * A series of a category dataset: series, category, value and label expressions.
 */
public interface ICategorySeries extends IPropertyElement {

	enum Properties {
		SERIES_EXPRESSION, CATEGORY_EXPRESSION, VALUE_EXPRESSION, LABEL_EXPRESSION
	}

	Expression getSeriesExpression();

	void setSeriesExpression(Expression expression);

	Expression getCategoryExpression();

	void setCategoryExpression(Expression expression);

	Expression getValueExpression();

	void setValueExpression(Expression expression);

	Expression getLabelExpression();

	void setLabelExpression(Expression expression);
}
