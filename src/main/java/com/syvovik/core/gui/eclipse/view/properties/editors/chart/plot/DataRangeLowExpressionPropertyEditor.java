package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot;

import com.syvovik.AbstractExpressionPropertyEditor;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IDataRange;

import java.util.Map;

/**
 * Edits the low bound expression of a data range of a meter or thermometer plot.
 */
public abstract class DataRangeLowExpressionPropertyEditor extends AbstractExpressionPropertyEditor<ReportElement> {

	public DataRangeLowExpressionPropertyEditor() {
		super("Low Expression", IDataRange.Properties.LOW_EXPRESSION);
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
		return getDataRange(element).getLowExpression();
	}

	@Override
	protected void setExpression(final ReportElement element, final Expression expression,
			final Map<String, Object> properties) {
		getDataRange(element).setLowExpression(expression);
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
