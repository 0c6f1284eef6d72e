/*
 * Adds a template expression to the checksum-mode base and reports TYPE_EAN128 as its barcode
 * type.
 */
package com.syvovik.model.structure.impl.components.barcode4j;

import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.enums.Barcode4JBarcodeTypes;

/** The EAN-128 (GS1-128) symbology. */
public class EAN128BarcodeComponent extends ChecksumBarcodeComponent {

	private Expression templateExpression;

	@Override
	public Barcode4JBarcodeTypes getBarcodeType() {
		return Barcode4JBarcodeTypes.TYPE_EAN128;
	}

	/** The template of the message fields. */
	public Expression getTemplateExpression() {
		return templateExpression;
	}

	/**
	 * The expression is stored as given, null included, without checking the template; the change
	 * is fired under Properties.TEMPLATE_EXPRESSION.
	 */
	public void setTemplateExpression(final Expression templateExpression) {
		Expression old = this.templateExpression;
		this.templateExpression = templateExpression;
		firePropertyChange(Properties.TEMPLATE_EXPRESSION, old, templateExpression);
	}
}
