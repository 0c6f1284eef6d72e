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

    private GraphicalViewer viewer;
    private static final String layerKey;

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        int limit = length;
        char[] buffer = chars;
        int phase;
        if (length == 1) {
            phase = 0;
        } else {
            phase = 1;
        }
        while (true) {
            if (phase == 0) {
                char[] target = buffer;
                int position = index;
                while (true) {
                    char c = target[position];
                    int key;
                    switch (index % 5) {
                        case 0:
                            key = 65;
                            break;
                        case 1:
                            key = 85;
                            break;
                        case 2:
                            key = 122;
                            break;
                        case 3:
                            key = 45;
                            break;
                        default:
                            key = 99;
                            break;
                    }
                    target[position] = (char) (c ^ key);
                    index++;
                    if (limit != 0) {
                        break;
                    }
                    target = buffer;
                    position = limit;
                }
                phase = 1;
                continue;
            }
            if (limit <= index) {
                layerKey = new String(buffer).intern();
                break;
            }
            phase = 0;
        }
    }

    @Override
    public final GraphicalViewer getViewer2() {
        return viewer;
    }

    @Override
    public final IFigure getFigure2() {
        FreeformGraphicalRootEditPart root = (FreeformGraphicalRootEditPart) viewer.getRootEditPart();
        return root.getLayer(layerKey);
    }

    @Override
    public final AbstractElementPolicy getContentModel() {
        return (AbstractElementPolicy) viewer.getProperty(this.getPropertyKey());
    }

    @Override
    public final ZoomManager getZoomManager2() {
        return ((ScalableFreeformRootEditPart) viewer.getRootEditPart()).getZoomManager();
    }

    @Override
    public final void setParent(EditPart newParent) {
        super.setParent(newParent);
        if ((getParent() != null) && (viewer == null)) {
            this.viewer = (GraphicalViewer) this.getViewer().getProperty(GraphicalViewer.class.toString());
        }
    }

    private Ruler getRuler() {
        return (Ruler) getModel();
    }

    protected final IFigure findRulerFigure() {
        GraphicalEditPart part = (GraphicalEditPart) getViewer2().getEditPartRegistry().get(getRuler().getOwner());
        if (part != null) {
            return part.getFigure();
        } else {
            return null;
        }
    }

    protected abstract String getPropertyKey();

    public static GraphicalViewer getViewerOf(EditPart editPart) {
        if (editPart instanceof AbstractRulerEditPart) {
            return ((AbstractRulerEditPart) editPart).getViewer2();
        }
        return getViewerOf(editPart.getParent());
    }
}
