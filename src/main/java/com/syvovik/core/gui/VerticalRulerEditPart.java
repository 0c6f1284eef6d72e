/*
 * Edit part for a report's vertical ruler. It builds a flat list of child models from the ruler
 * tree, framed by a leading and a trailing margin adapter, and keeps a padded layer aligned with
 * the ruler figure under zoom. Activate registers a listener on the report element, a figure
 * listener on the ruler figure and a zoom listener, and deactivate removes all three. The two
 * adapters are created in setModel, so getModelChildren depends on setModel having run first.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ReportElementListener;
import com.syvovik.model.structure.rulers.BandRuler;
import com.syvovik.model.structure.rulers.Ruler;
import com.syvovik.model.structure.rulers.VerticalRuler;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.gef.rulers.RulerProvider;
import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editparts.ZoomListener;

public final class VerticalRulerEditPart extends AbstractRulerEditPart implements ReportEditPart {
    /**
     * Both adapters are built in setModel from the ruler's report element and the viewer. They
     * become the first and last model children.
     */
    private BottomMarginAdapter topModel;
    private TrailingMarginAdapter sideModel;
    private final ReportElementListener elementListener = new VerticalRulerRefreshListener(this);
    private final FigureListener figureListener = new RulerFigureMoveListener(this);
    private ZoomListener zoomListener = new ReportZoomListener(this);
    private static final String label;

    static {
        // Decode the obfuscated string constant
        char[] cArr = "".toCharArray();
        for (int i = 0; i < cArr.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 19;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 11;
                    break;
                case 3:
                    key = 42;
                    break;
                default:
                    key = 2;
                    break;
            }
            cArr[i] = (char) (cArr[i] ^ key);
        }
        // The key returned by getPropertyKey is the GEF vertical ruler property name.
        label = RulerProvider.PROPERTY_VERTICAL_RULER;
    }

    @Override
    public void setModel(Object model) {
        super.setModel(model);
        this.topModel = new BottomMarginAdapter(getRuler().getReportElement(), getViewer2());
        this.sideModel = new TrailingMarginAdapter(getRuler().getReportElement(), getViewer2());
    }

    /**
     * GEF creates child edit parts in list order, so the top adapter comes first, then the
     * flattened rulers, then the side adapter.
     */
    protected List getModelChildren() {
        List<Object> models = new LinkedList<>();
        models.add(this.topModel);
        collectRulers(models, getRuler().getChildRulers());
        models.add(this.sideModel);
        return models;
    }

    // Band rulers add themselves and their band; vertical rulers with children are replaced by them
    private void collectRulers(List<Object> models, Collection<? extends Ruler> rulers) {
        for (Ruler ruler : rulers) {
            if (ruler instanceof BandRuler) {
                models.add(ruler);
                models.add(new BandEditPartKey(((BandRuler) ruler).getBand()));
                continue;
            }
            if (ruler instanceof VerticalRuler) {
                Collection<? extends Ruler> table = ((VerticalRuler) ruler).getChildRulers();
                // A vertical ruler with no child rulers is listed itself. A ruler whose children
                // are a single band ruler B yields B and B's band key instead of the parent ruler.
                if (table.size() > 0) {
                    collectRulers(models, table);
                    continue;
                }
                models.add(ruler);
                continue;
            }
            // Any other ruler type fails here only when assertions are enabled; otherwise it is
            // skipped silently.
            assert false : ruler.getClass();
        }
    }

    @Override
    public void activate() {
        super.activate();
        getRuler().getReportElement().addListener(this.elementListener);
        findRulerFigure().addFigureListener(this.figureListener);
        getZoomManager2().addZoomListener(this.zoomListener);
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    protected void createEditPolicies() {
    }

    protected IFigure createFigure() {
        return new PaddedLayer();
    }

    @Override
    protected String getPropertyKey() {
        return label;
    }

    protected VerticalRuler getRuler() {
        return (VerticalRuler) getModel();
    }

    @Override
    public void deactivate() {
        // Only the figure listener removal is guarded by a null check; the other two removals
        // mirror activate directly.
        if (findRulerFigure() != null) {
            findRulerFigure().removeFigureListener(this.figureListener);
        }
        getRuler().getReportElement().removeListener(this.elementListener);
        getZoomManager2().removeZoomListener(this.zoomListener);
        super.deactivate();
    }

    @Override
    protected void refreshVisuals() {
        PaddedLayer panel = (PaddedLayer) getFigure();
        // Nothing is laid out until the layer has a parent, since the final step revalidates that
        // parent.
        if (panel.getParent() != null) {
            Rectangle rulerBounds = findRulerFigure().getBounds();
            // Ruler bounds are scaled by the zoom and floored. For example, y=100 and height 300
            // at zoom 1.5 give top 150 and height 450, and the layer height becomes 450 plus the
            // layer's vertical insets.
            panel.setTop((int) Math.floor(((double) rulerBounds.y) * getZoomManager2().getZoom()));
            panel.setHeight((int) Math.floor(((double) rulerBounds.height) * getZoomManager2().getZoom()));
            Rectangle layerBounds = panel.getBounds().getCopy();
            layerBounds.height = ((int) Math.floor(((double) rulerBounds.height) * getZoomManager2().getZoom())) + panel.getInsets().getHeight();
            panel.setBounds(layerBounds);
            // Revalidating the parent makes its layout pick up the new layer bounds.
            panel.getParent().revalidate();
        }
    }
}
