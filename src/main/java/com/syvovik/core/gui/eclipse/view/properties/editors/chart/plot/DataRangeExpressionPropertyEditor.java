/*
 * Base of property editors for one bound expression of a chart data range, chosen by the property
 * passed in. Subclasses supply the data range of an element. getExpression and setExpression read
 * and write the range's high expression when the bound is HIGH_EXPRESSION, and its low expression
 * for any other value.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot;

import com.syvovik.AbstractExpressionPropertyEditor;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IDataRange;

import java.util.Map;

/**
 * Edits one bound expression (low or high) of a data range of a meter or thermometer plot.
 */
public abstract class DataRangeExpressionPropertyEditor extends AbstractExpressionPropertyEditor<ReportElement> {

	private final IDataRange.Properties bound;

	protected DataRangeExpressionPropertyEditor(final String label, final IDataRange.Properties bound) {
		super(label, bound);
		this.bound = bound;
	}

	/**
	 * The data range of the element.
	 */
	protected abstract IDataRange getDataRange(ReportElement element);

	@Override
	public IPropertyElement getPropertyElement(final ReportElement element) {
		return getDataRange(element);
	}

	@Override
	protected Expression getExpression(final ReportElement element) {
		final IDataRange range = getDataRange(element);
		return bound == IDataRange.Properties.HIGH_EXPRESSION ? range.getHighExpression() : range.getLowExpression();
	}

	@Override
	protected void setExpression(final ReportElement element, final Expression expression,
			final Map<String, Object> properties) {
		final IDataRange range = getDataRange(element);
		if (bound == IDataRange.Properties.HIGH_EXPRESSION) {
			range.setHighExpression(expression);
		} else {
			range.setLowExpression(expression);
		}
	}

	@Override
	protected String getTitle() {
		// The dialog title is the editor's label.
		return getLabel();
	}

	@Override
	protected String getValueClassName() {
		// The edited expression is expected to yield a Number.
		return Number.class.getName();
	}
}
