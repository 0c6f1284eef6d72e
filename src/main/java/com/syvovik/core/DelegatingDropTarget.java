/*
 * Drop target that forwards both the per-expression acceptance check made during drag-over and the
 * final drop to its DropHandler, so that handler alone decides what may land and what dropping
 * does.
 */
package com.syvovik.core;

import com.syvovik.model.expressions.JasperExpression;

import java.util.List;

import org.eclipse.swt.widgets.Widget;

/**
 * An expression drop target which delegates its restriction
 * to its owner DropHandler
 *
 */
class DelegatingDropTarget extends ExpressionDropTarget {

	final DropHandler owner;

	DelegatingDropTarget(DropHandler owner, boolean restricted) {
		super(restricted);
		this.owner = owner;
	}

	@Override
	protected void dropItems(Widget item, List<JasperExpression> expressions) {
		owner.dropItems(item, expressions);
	}

	@Override
	protected boolean acceptsExpression(JasperExpression e) {
		return owner.acceptsExpression(e);
	}

}
