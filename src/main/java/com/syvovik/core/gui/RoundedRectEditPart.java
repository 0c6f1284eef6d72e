/*
 * Edit part for a rectangle element drawn as a rounded rectangle. The corner size comes from an
 * integer read through DebugFlags.rectangleValue, and it is set before the inherited refresh runs.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.basic.Rectangle;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.AccessibleEditPart;

final class RoundedRectEditPart extends AbstractStyledElementEditPart {

	protected IFigure createFigure() {
		return new RepaintingRoundedRectangle(this);
	}

	@Override
	protected void refreshVisuals() {
		// The pair's first value is doubled for both corner dimensions; for example, 5 gives 10 by
		// 10 corners. A null first value would fail at intValue.
		Integer integer = (Integer) DebugFlags.rectangleValue((Rectangle) getElement())
				.getFirst();
		((RoundedRectangle) getFigure()).setCornerDimensions(new Dimension(
				integer.intValue() * 2, integer.intValue() * 2));
		// The corner size is updated before super.refreshVisuals, so the inherited refresh works
		// on a figure that already has it.
		super.refreshVisuals();
	}

	@Override
	protected AccessibleEditPart createAccessibleEditPart() {
		return new AccessibleRulerEditPart(this, this);
	}

}
