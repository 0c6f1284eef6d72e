/*
 * This edit part draws a report element as an outline-only draw2d Ellipse and supplies an
 * accessible part built from itself.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.Ellipse;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Shape;
import org.eclipse.gef.AccessibleEditPart;

public class EllipseEditPart extends AbstractStyledElementEditPart {

	@Override
	protected AccessibleEditPart createAccessibleEditPart() {
		return new AccessibleElementEditPart(this, this);
	}

	protected IFigure createFigure() {
		Shape ellipsefigure = new Ellipse();
		ellipsefigure.setFill(false);
		return ellipsefigure;
	}
}
