package com.syvovik.core.gui;

import org.eclipse.gef.AccessibleEditPart;

/**
 * Edit part of an element whose figure is a grid of parts (a table).
 */
public abstract class BaseEditPart extends AbstractStyledElementEditPart {

	/**
	 * This part is passed as both arguments.
	 */
	@Override
	protected AccessibleEditPart createAccessibleEditPart() {
		return new TableAccessibleEditPart(this, this);
	}
}
