package com.syvovik.core.gui;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.AccessibleEditPart;

/**
 * Edit part of a text element: its figure shows the element's text, refreshed with the other visuals.
 */
public abstract class NamedElementEditPart extends AbstractStyledElementEditPart {

	@Override
	protected AccessibleEditPart createAccessibleEditPart() {
		return new AccessibleNamedEditPart(this, this);
	}

	@Override
	protected IFigure createFigure() {
		return createContentFigure();
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		// The text is refreshed only once the part has a parent, while super.refreshVisuals always
		// runs.
		if (getParent() != null) {
			refreshLabelText();
		}
	}

	/** @return the figure that shows the text */
	protected abstract IFigure createContentFigure();

	/** Shows the current text of the element. */
	protected void refreshLabelText() {
	}
}
