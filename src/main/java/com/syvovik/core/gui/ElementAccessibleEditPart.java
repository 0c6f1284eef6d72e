package com.syvovik.core.gui;

import org.eclipse.swt.accessibility.AccessibleEvent;

/**
 * Accessibility of a report element edit part: its name is the kind of the element.
 */
class ElementAccessibleEditPart extends GraphicalAccessibleEditPart {

	final AbstractStyledElementEditPart owner;

	ElementAccessibleEditPart(final AbstractStyledElementEditPart owner, final AbstractStyledElementEditPart host) {
		super(host);
		this.owner = owner;
	}

	@Override
	public void getName(final AccessibleEvent e) {
		// The simple class name of the model element is the accessible name, so renaming a model
		// class changes what is announced.
		e.result = owner.getElement().getClass().getSimpleName();
	}
}
