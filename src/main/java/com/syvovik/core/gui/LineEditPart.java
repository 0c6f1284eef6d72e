/*
 * A GEF edit part that draws a report Line model as a TrackedPolyline. refreshVisuals copies the
 * model's start and end points onto the figure as precision points, then lets the styled-element
 * superclass apply its shared visual refresh.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.basic.Line;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.AccessibleEditPart;

public final class LineEditPart extends AbstractStyledElementEditPart {

    @Override
    protected AccessibleEditPart createAccessibleEditPart() {
        return new ChildAccessibleEditPart(this, this);
    }

    /**
     * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
     */
    @Override
    protected IFigure createFigure() {
        return new TrackedPolyline();
    }

    /**
     * @see org.eclipse.gef.editparts.AbstractEditPart#refreshVisuals()
     */
    @Override
    protected final void refreshVisuals() {
        // The model must be a Line and the figure a TrackedPolyline, as created by createFigure;
        // otherwise the casts fail.
        Line l = (Line) getModel();
        ((TrackedPolyline) getFigure()).setEndpoints(ReportGuiUtils.toPrecisionPoint(l
                .getStartPoint()), ReportGuiUtils.toPrecisionPoint(l.getEndPoint()));
        super.refreshVisuals();
    }

}
