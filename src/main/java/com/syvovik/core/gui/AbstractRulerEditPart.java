/*
 * Supplies ruler edit parts with a second graphical viewer, taken from the host viewer's
 * properties, and resolves their figure, zoom manager and content model through that viewer's
 * root. The viewer is captured in setParent the first time a parent is set, so every other
 * accessor depends on that step having happened. findRulerFigure looks up the edit part registered
 * for the ruler's owner in that viewer. getViewerOf climbs the parent chain until it reaches a
 * ruler part.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.rulers.Ruler;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editparts.FreeformGraphicalRootEditPart;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;

public abstract class AbstractRulerEditPart extends AbstractGraphicalEditPart implements ReportEditPart {

    /**
     * Stays null until the part first gets a parent, so getFigure2, getContentModel and
     * getZoomManager2 would throw a NullPointerException if called before then.
     */
    private GraphicalViewer viewer;
    private static final String layerKey;

    static {
        layerKey = org.eclipse.gef.LayerConstants.GUIDE_LAYER;
    }

    @Override
    public final GraphicalViewer getViewer2() {
        return viewer;
    }

    @Override
    public final IFigure getFigure2() {
        // The cast requires the viewer's root to be a FreeformGraphicalRootEditPart, and the
        // figure returned is that root's guide layer rather than a figure this part creates.
        FreeformGraphicalRootEditPart root = (FreeformGraphicalRootEditPart) viewer.getRootEditPart();
        return root.getLayer(layerKey);
    }

    @Override
    public final AbstractElementPolicy getContentModel() {
        return (AbstractElementPolicy) viewer.getProperty(this.getPropertyKey());
    }

    @Override
    public final ZoomManager getZoomManager2() {
        // This needs a ScalableFreeformRootEditPart root, which is a narrower type than getFigure2
        // requires.
        return ((ScalableFreeformRootEditPart) viewer.getRootEditPart()).getZoomManager();
    }

    @Override
    public final void setParent(EditPart newParent) {
        super.setParent(newParent);
        // Only the first non-null parent sets the viewer, and later reparenting keeps it. The
        // property key is the toString of the GraphicalViewer class object.
        if ((getParent() != null) && (viewer == null)) {
            this.viewer = (GraphicalViewer) this.getViewer().getProperty(GraphicalViewer.class.toString());
        }
    }

    private Ruler getRuler() {
        return (Ruler) getModel();
    }

    protected final IFigure findRulerFigure() {
        // Gives null when no edit part is registered for the ruler's owner.
        GraphicalEditPart part = (GraphicalEditPart) getViewer2().getEditPartRegistry().get(getRuler().getOwner());
        if (part != null) {
            return part.getFigure();
        } else {
            return null;
        }
    }

    protected abstract String getPropertyKey();

    /**
     * Each step recurses to the parent, so the argument must have an AbstractRulerEditPart at or
     * above it in the chain.
     */
    public static GraphicalViewer getViewerOf(EditPart editPart) {
        if (editPart instanceof AbstractRulerEditPart) {
            return ((AbstractRulerEditPart) editPart).getViewer2();
        }
        return getViewerOf(editPart.getParent());
    }
}
