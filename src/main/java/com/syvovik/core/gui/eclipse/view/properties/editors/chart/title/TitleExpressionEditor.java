/*
 * Lets the inherited expression editor read and replace the Expression that a chart uses as its
 * title; getExpression and setExpression go straight to IChart's title-expression accessors.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.title;

import com.syvovik.AbstractExpressionPropertyEditor;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IChart;

import java.util.Map;

public final class TitleExpressionEditor
    extends AbstractExpressionPropertyEditor<IChart> {

    private static final String[] labels = new String[] {
        "".intern(),
        "".intern() };

    public TitleExpressionEditor() {

        // Hands the base class its display label and the chart's title-expression property key.
        super("Title expression", IChart.Properties.TITLE_EXPRESSION);
    }

    @Override
    protected Expression getExpression(final IChart element) {
        return element.getTitleExpression();
    }

    @Override
    protected void setExpression(
        final IChart element,
        final Expression expression,
        final Map<String, Object> extraParameterMap) {

        // The extra parameter map is not used, and the expression is stored on the chart as given.
        element.setTitleExpression(expression);
    }

    @Override
    protected String getTitle() {
        return labels[1];
    }
}
