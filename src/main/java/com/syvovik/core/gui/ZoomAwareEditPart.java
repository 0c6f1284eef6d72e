/*
 * An abstract edit part drawn as a ruler figure whose height follows the model's position scaled
 * by the parent's zoom. activate hooks listeners on the model's owner, on the plugin change
 * notifier and on the zoom manager of the parent VerticalRulerEditPart; deactivate unhooks the
 * same three. The parent must therefore be that type for the part's whole active life.
 * refreshVisuals recomputes the height and asks the subclass for the offset; subclasses also
 * supply the policy installed under the primary drag role.
 */
package com.syvovik.core.gui;

import com.syvovik.core.plugin.ChangeListener;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.ReportElementListener;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editparts.ZoomListener;

public abstract class ZoomAwareEditPart extends AbstractGraphicalEditPart {

    private final ReportElementListener elementListener = new ChildrenPropertyListener(this);
    private final ChangeListener pluginListener = new PluginChangeListener(this);
    /**
     * The listener is held in a field so the instance added in activate is the one removed in
     * deactivate.
     */
    private ZoomListener zoomListener = new ZoomAwareRefreshListener(this);

    @Override
    public final void activate() {
        super.activate();
        getElement().getOwner().addReportElementListener(elementListener);
        ReportingCorePlugin.getDefault().getChangeNotifier().addChangeListener(pluginListener);
        ((VerticalRulerEditPart) getParent()).getZoomManager2().addZoomListener(zoomListener);
    }

    @Override
    public final void deactivate() {
    	ReportingCorePlugin.getDefault().getChangeNotifier().removeChangeListener(pluginListener);
        getElement().getOwner().removeReportElementListener(elementListener);
        ((VerticalRulerEditPart) getParent()).getZoomManager2().removeZoomListener(zoomListener);
        super.deactivate();
    }

    @Override
    protected final void createEditPolicies() {
        // editPolicyKey is EditPolicy.PRIMARY_DRAG_ROLE, so the subclass's selection policy
        // becomes the part's primary drag handler.
        installEditPolicy(editPolicyKey, createSelectionPolicy());
    }

    @Override
    protected final IFigure createFigure() {
        // The figure gets the same zoom manager that refreshVisuals uses, so both scale by the
        // same zoom.
        RulerFigure fig = new RulerFigure(false);
        fig.setZoomManager(((VerticalRulerEditPart) getParent()).getZoomManager2());
        fig.setBackgroundColor(ColorConstants.lightGray);
        // Shows a north-resize cursor while the pointer is over the figure.
        fig.setCursor(Cursors.SIZEN);
        return fig;
    }

    protected abstract AbstractConnectionEditPolicy createSelectionPolicy();

    protected final AbstractReportEditor getElement() {
        return (AbstractReportEditor) getModel();
    }

    /**
     * Compute offset within ruler.
     * @return offset within the ruler
     */
    protected abstract int computeOffset(int size);

    @Override
    protected final void refreshVisuals() {
        RulerFigure parent = (RulerFigure) getFigure();
        // The unit system is resolved again on every refresh, so a change of layout mode shows at
        // the next refresh.
        parent.setUnitSystem(ReportGuiUtils.resolveLayoutMode());
        // The position is scaled by the zoom and floored: 100 at zoom 1.5 gives 150, and 101 at
        // zoom 1.25 gives 126 (from 126.25).
        int size = (int) Math.floor(getElement().getPosition() * ((VerticalRulerEditPart) getParent()).getZoomManager2().getZoom());
        // The width is kept and the height set to one more than the scaled size, e.g. 150 becomes
        // 151.
        parent.setSize(parent.getSize().width, size + 2 - 1);
        // The subclass computes the offset from the same floored size, before the extra pixel is
        // added.
        parent.setOffset(computeOffset(size));
    }

    private static final String editPolicyKey;

    static {
        char[] payload = "".toCharArray();
        for (int i = 0; i < payload.length; i++) {
            int mask;
            switch (i % 5) {
                case 0: mask = 96; break;
                case 1: mask = 55; break;
                case 2: mask = 69; break;
                case 3: mask = 39; break;
                default: mask = 115; break;
            }
            payload[i] ^= mask;
        }
        editPolicyKey = EditPolicy.PRIMARY_DRAG_ROLE;
    }

}
