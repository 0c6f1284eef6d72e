/*
 * Turns a drag on the bottom edge of selected band figures into a height-only size change. On
 * every update the limit is worked out again from each band in the operation set. The bands can
 * then shrink only until the band closest to its minimum height reaches that minimum.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.Band;
import com.syvovik.model.structure.Length;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.PrecisionDimension;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.tools.ResizeTracker;

/**
 * Resize tracker for bands. It only resizes vertically and never lets the
 * height delta go below the limit computed from the selected bands.
 */
public class BandResizeTracker extends ResizeTracker {
    private final GraphicalEditPart editPart;

    public BandResizeTracker(GraphicalEditPart owner) {
        // Direction 4 is draw2d's PositionConstants.SOUTH, so this tracker works on the bottom
        // edge.
        super(owner, 4);
        this.editPart = owner;
    }

    protected void updateSourceRequest() {
        ChangeBoundsRequest req = (ChangeBoundsRequest) getSourceRequest();
        Dimension calculateBandSize = this.computeBandSize();
        // The limit is in model units. It is converted to absolute coordinates so that it can be
        // compared with the drag delta.
        editPart.getFigure().translateToAbsolute(calculateBandSize);
        Dimension difference = getDragMoveDelta();
        Dimension sizeDelta = new Dimension(0, 0);
        req.setConstrainedResize(false);
        req.setCenteredResize(false);
        // Example: bands 100 high with minimum 40 and 80 high with minimum 50 give -60 and -30, so
        // the limit is -30. A drag of -50 becomes -30, and a drag of +20 stays +20.
        sizeDelta.height += Math.max(difference.height, calculateBandSize.height);
        req.setSizeDelta(sizeDelta);
        req.setEditParts(getOperationSet());
        req.getExtendedData().clear();
    }

    private Dimension computeBandSize() {
        Length heightOfMaxBand = null;
        Length widthOfMaxBand = null;
        List operationSet = getOperationSet();
        for (Iterator iter = operationSet.iterator(); iter.hasNext();) {
            EditPart element = (EditPart) iter.next();
            Object obj = element.getModel();
            if (obj instanceof Band) {
                Band band = (Band) obj;
                heightOfMaxBand = Length.max(heightOfMaxBand, band.getMinimumHeight().minus(band
                        .getHeight()));
                widthOfMaxBand = Length.max(widthOfMaxBand, band.getMinimumWidth().minus(
                        band.getWidth()));
            }
        }
        return new PrecisionDimension(widthOfMaxBand.getValue(), heightOfMaxBand
                .getValue());
    }
}
