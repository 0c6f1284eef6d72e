/*
 * Holds the reference expression and the parameter list of a hyperlink, and reports each
 * replacement of either one to property listeners with its old and new value.
 */
package com.syvovik.model.structure.impl;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.link.HyperlinkParameter;
import com.syvovik.model.structure.link.IHyperlink;

import java.util.ArrayList;
import java.util.List;

/**
 * The hyperlink of a text field, image or chart (JRXML {@code <hyperlinkReferenceExpression>} and
 * {@code <hyperlinkParameter>}).
 */
public class HyperlinkImpl extends AbstractPropertyElement implements IHyperlink {

	private Expression referenceExpression;

	private List<HyperlinkParameter> parameters = new ArrayList<HyperlinkParameter>();

	@Override
	public Expression getReferenceExpression() {
		return referenceExpression;
	}

	@Override
	public void setReferenceExpression(final Expression expression) {
		Expression old = referenceExpression;
		referenceExpression = expression;
		firePropertyChange(Properties.HYPERLINK_REFERENCE_EXPRESSION, old, expression);
	}

	@Override
	public List<HyperlinkParameter> getHyperlinkParameters() {
		// Returns the held list itself, so edits made through it change this hyperlink without
		// firing any event.
		return parameters;
	}

	@Override
	public void setHyperlinkParameters(final List<HyperlinkParameter> parameters) {
		List<HyperlinkParameter> old = this.parameters;
		// Copies the caller's list so that later changes to it do not reach this hyperlink; a null
		// list throws NullPointerException.
		this.parameters = new ArrayList<HyperlinkParameter>(parameters);
		firePropertyEvent(Properties.HYPERLINK_PARAMETERS, old, this.parameters);
	}
}
