/*
 * Ties the expression editor to the increment-when expression of a dataset definition, which a
 * subclass supplies for each element through getDefinition. The property element, the read and the
 * write all go through that method, so each call resolves the definition again. The title and the
 * Boolean value class describe the expression to the editor.
 */
package com.syvovik;

import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.IDatasetDefinition;
import com.syvovik.model.structure.ReportElement;

import java.util.Map;

/**
 * Property editor of the condition under which a dataset takes in a row (its increment-when expression).
 */
public abstract class AbstractDatasetDefinitionExpressionPropertyEditor extends AbstractExpressionPropertyEditor<ReportElement> {

	public AbstractDatasetDefinitionExpressionPropertyEditor() {
		super("Increment when", IDatasetDefinition.Properties.INCREMENT_WHEN_EXPRESSION);
	}

	/**
	 * The dataset definition of the element.
	 */
	protected abstract IDatasetDefinition getDefinition(ReportElement element);

	@Override
	public final IDatasetDefinition getPropertyElement(final ReportElement element) {
		// The property is reported on the definition, not on the element the view selected.
		return getDefinition(element);
	}

	@Override
	protected final Expression getExpression(final ReportElement element) {
		return getDefinition(element).getIncrementWhenExpression();
	}

	@Override
	protected final void setExpression(final ReportElement element, final Expression expression,
			final Map<String, Object> properties) {
		getDefinition(element).setIncrementWhenExpression(expression);
	}

	@Override
	protected String getTitle() {
		return "Increment when expression";
	}

	@Override
	protected String getValueClassName() {
		return Boolean.class.getName();
	}
}
