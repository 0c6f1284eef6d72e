/*
 * Turns a guide drag on the page-margins part into a print-margins command. It also reports the
 * guide's screen position, measured from the host figure's right edge.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;

public final class RightResizeEditPolicy
extends AbstractGuidePolicy
{
    @Override
    protected Command createCommand(final ReportRequest request)
    {
        PageMarginsEditPart host = (PageMarginsEditPart) getHost();
        host.getZoom2();

        return new PrintMarginsCommand(getReportDocument(), request.getValue(), host.getZoom2());
    }

    @Override
    protected int getPosition(final ReportRequest request)
    {
        // The right-edge midpoint is made absolute and then shifted: absolute x=200 with request
        // value 15 gives 215.
        final Point br = getHostFigure().getBounds().getRight();
        getHostFigure().translateToAbsolute(br);
        br.x += request.getValue();
        return br.x;
    }
}
