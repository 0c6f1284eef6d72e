package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot;

import com.syvovik.AbstractExpressionPropertyEditor;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IDataRange;

import java.util.Map;

/**
 * Edits the high bound expression of a data range of a meter or thermometer plot.
 */
public abstract class DataRangeHighExpressionPropertyEditor extends AbstractExpressionPropertyEditor<ReportElement> {

	public DataRangeHighExpressionPropertyEditor() {
		super("High Expression", IDataRange.Properties.HIGH_EXPRESSION);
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
		return getDataRange(element).getHighExpression();
	}

	@Override
	protected void setExpression(final ReportElement element, final Expression expression,
			final Map<String, Object> properties) {
		getDataRange(element).setHighExpression(expression);
	}

	@Override
	protected String getTitle() {
		return getLabel();
	}

	@Override
	protected String getValueClassName() {
		return Number.class.getName();
	}
}
