package com.syvovik.core;

import com.syvovik.model.expressions.JasperExpression;

import java.util.List;

import org.eclipse.swt.widgets.Widget;

/**
 * Decides which dragged expressions a widget accepts and what dropping them does; a {@link DelegatingDropTarget}
 * hands both questions on to it.
 */
public abstract class DropHandler {

	/**
	 * @param expression an expression being dragged over the widget
	 * @return true to accept it
	 */
	public abstract boolean acceptsExpression(JasperExpression expression);

	/**
	 * @param item the item the expressions were dropped on
	 * @param expressions the dropped expressions
	 */
	public abstract void dropItems(Widget item, List<JasperExpression> expressions);
}
