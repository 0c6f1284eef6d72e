/*
 * GEF edit part for a whole report document, drawn as a white panel laid out by DockLayout. Its
 * children come from a fixed list built once in the constructor: four providers, a selection
 * source for the top bands, the document body, and a selection source for the bottom bands. While
 * active it listens to its parent figure and to the zoom manager. refreshVisuals places the figure
 * from the viewport width and the zoom, and layout changes are passed to the EditPartHandler
 * stored as a viewer property.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.Band;
import com.syvovik.model.structure.ReportDocument;

import java.util.Arrays;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.FreeformViewport;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Panel;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.SnapToHelper;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomListener;
import org.eclipse.gef.tools.SelectEditPartTracker;

public final class ReportDocumentEditPart extends AbstractGraphicalEditPart
{
    private final FigureListener parentFigureListener = new FigureMovedListener(this);
    private final List childModels;
    private ZoomListener zoomListener = new ZoomRefreshListener(this);

    public ReportDocumentEditPart(ReportDocument document)
    {
        int flag = ControlFlags.state;
        // Child edit parts are created in this list order. Arrays.asList gives a fixed-size list,
        // so the set of children never grows or shrinks after construction.
        childModels = Arrays.asList(new Object[]
            { new DocumentEditPartProvider(document, 1)
            , new DocumentEditPartProvider(document, 4)
            , new DocumentEditPartProvider(document, 8)
            , new DocumentEditPartProvider(document, 32)
            , new DocumentSelectionSource(document, Arrays.asList(new Band[]
                  { document.getTitleBand(), document.getPageHeaderBand(), document.getColumnHeaderBand() }))
            , document.getBody()
            , new DocumentSelectionSource(document, Arrays.asList(new Band[]
                  { document.getColumnFooterBand(), document.getPageFooterBand(),
                    document.getLastPageFooterBand(), document.getSummaryBand() }))
            });
        setModel(document);
        if (flag != 0)
        {
            DebugFlags.enabled = !DebugFlags.enabled;
        }
    }

    @Override
    public void activate()
    {
        super.activate();
        // Listeners added here are removed in deactivate. Both steps need the parent to be a
        // GraphicalEditPart and the viewer root to be a ScalableFreeformRootEditPart, or the casts
        // fail.
        getParentFigure().addFigureListener(parentFigureListener);
        ((ScalableFreeformRootEditPart)getViewer().getRootEditPart()).getZoomManager().addZoomListener(zoomListener);
    }

    @Override
    public void deactivate()
    {
        // Listeners are removed before super.deactivate, the reverse of activate, which adds them
        // after super.activate.
        getParentFigure().removeFigureListener(parentFigureListener);
        ((ScalableFreeformRootEditPart)getViewer().getRootEditPart()).getZoomManager().removeZoomListener(zoomListener);
        super.deactivate();
    }

    @Override
    public Object getAdapter(Class adapterKey)
    {
        if (adapterKey == SnapToHelper.class)
        {
            // A new snap helper is built from the current document model on every request for this
            // adapter.
            return new ReportSnapToHelper((ReportDocument)getModel());
        }
        return super.getAdapter(adapterKey);
    }

    public DragTracker getDragTracker(Request req)
    {
        return new SelectEditPartTracker(this);
    }

    @Override
    public void setLayoutConstraint(EditPart child, IFigure childFigure, Object constraint)
    {
        super.setLayoutConstraint(child, childFigure, constraint);
        // Every constraint change is reported to the viewer's EditPartHandler after the base class
        // has applied it.
        notifyLayoutChanged();
    }

    private IFigure getParentFigure()
    {
        return ((GraphicalEditPart)getParent()).getFigure();
    }

    protected void createEditPolicies()
    {
    }

    protected IFigure createFigure()
    {
        IFigure figure = new Panel();
        figure.setBackgroundColor(ColorConstants.white);
        figure.setLayoutManager(new DockLayout());
        return figure;
    }

    /**
     * This throws a NullPointerException if the viewer has no EditPartHandler property set.
     */
    protected void notifyLayoutChanged()
    {
        ((EditPartHandler)getViewer().getProperty(EditPartHandler.CLASS_NAME)).handleEditPart(this);
    }

    protected List getModelChildren()
    {
        return childModels;
    }

    @Override
    protected void refreshVisuals()
    {
        Dimension size = getFigure().getPreferredSize();
        ScalableFreeformRootEditPart root = (ScalableFreeformRootEditPart)getViewer().getRootEditPart();
        Rectangle figureArea = ((FreeformViewport)root.getFigure()).getClientArea();
        Point point = new Point(0, 3);
        // center horizontally when the viewport is wider than the zoomed figure
        if (figureArea.width > size.width * root.getZoomManager().getZoom())
        {
            // The x offset is the spare viewport width, halved with integer division and then
            // divided by the zoom. For example, with a 1000 pixel viewport, a figure 400 wide and
            // zoom 2: (1000 - 800) / 2 = 100, and 100 / 2 gives x = 50.
            point.x = (int)Math.floor((figureArea.width
                    - (int)Math.floor(size.width * root.getZoomManager().getZoom())) / 2
                    / root.getZoomManager().getZoom());
        }
        // When the viewport is no taller than the figure's unscaled preferred height, the default
        // top offset of 3 is dropped and y becomes 0.
        if (figureArea.height <= size.height)
        {
            point.y = 0;
        }
        Rectangle constraint = new Rectangle(point, size);
        getFigure().setBounds(constraint);
    }
}
