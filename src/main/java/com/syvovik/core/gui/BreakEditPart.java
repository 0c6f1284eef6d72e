/*
 * Edit part for a Break model element, drawn as an EditablePolyline whose two endpoints are
 * rebuilt from the model on every refreshVisuals.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.Point;
import com.syvovik.model.structure.basic.Break;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Polyline;
import org.eclipse.gef.AccessibleEditPart;

public final class BreakEditPart extends AbstractStyledElementEditPart {

	@Override
	protected AccessibleEditPart createAccessibleEditPart() {
		return new ElementAccessibleEditPart(this, this);
	}

	@Override
	protected IFigure createFigure() {
		return new EditablePolyline(this);
	}

	@Override
	protected void refreshVisuals() {
		Break breakModel = (Break) getModel();
		// Both points get breakModel.m().intValue() as their second constructor argument. They
		// differ only in the first argument, which comes from k() for the start and o() for the
		// end.
		Point startPoint = new Point(breakModel.k(), breakModel.m().intValue());
		Point endPoint = new Point(breakModel.o(), breakModel.m().intValue());

		Polyline polyline = ((Polyline) getFigure());
		polyline.setEndpoints(ReportGuiUtils.toPrecisionPoint(startPoint),
				ReportGuiUtils.toPrecisionPoint(endPoint));
		super.refreshVisuals();
	}
}
