/*
 * Shows the ruler segment for one band as a child of a vertical ruler, and sizes its figure from
 * the band's height times the current zoom. The six listeners are built once in the constructor.
 * activate attaches them to the ruler model, its band, the plugin's change notifier, the figure
 * and the zoom manager, and deactivate detaches them, so the same instances must be used on both
 * sides. The viewer, outer figure and zoom manager all come from the parent part, so this part
 * works only while it has a ReportEditPart parent.
 */
package com.syvovik.core.gui;

import com.syvovik.core.plugin.ChangeListener;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.structure.Band;
import com.syvovik.model.structure.ReportElementListener;
import com.syvovik.model.structure.rulers.BandRuler;
import com.syvovik.model.structure.rulers.RulerListener;

import java.util.List;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editparts.ZoomListener;
import org.eclipse.gef.editparts.ZoomManager;

public final class BandRulerEditPart extends AbstractGraphicalEditPart implements ReportEditPart {

	private final RulerListener rulerListener;
	private final ReportElementListener elementListener;
	private final PropertyListener propertiesListener;
	private final ChangeListener pluginListener;
	private final FigureListener figureListener;
	private final ZoomListener zoomListener;

	/**
	 * The listeners are kept in final fields so that deactivate can remove the exact objects that
	 * activate registered; creating new ones there would leave the old ones attached.
	 */
	public BandRulerEditPart() {
		super();
		rulerListener = new BandRulerListener(this);
		elementListener = new ReportElementPropertyListener(this);
		propertiesListener = new ElementPropertyListener(this, Band.Properties.values());
		pluginListener = new PluginListener(this);
		figureListener = new RefreshOnMoveListener(this);
		zoomListener = new BandRulerZoomListener(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#activate()
	 */
	@Override
	public void activate() {
		// super.activate runs first and super.deactivate runs last, so the listeners are attached
		// only while the part is active.
		super.activate();
		getBandModel().addRulerListener(rulerListener);
		getBandModel().getBand().addElementListener(elementListener);
		getBandModel().getBand().addPropertyListener(propertiesListener);
		ReportingCorePlugin.getDefault().getChangeNotifier().addChangeListener(pluginListener);
		getFigure().addFigureListener(figureListener);
		getZoomManager2().addZoomListener(zoomListener);
	}

	@Override
	public void deactivate() {
		getFigure().removeFigureListener(figureListener);
		ReportingCorePlugin.getDefault().getChangeNotifier().removeChangeListener(pluginListener);
		getBandModel().getBand().removePropertyListener(propertiesListener);
		getBandModel().getBand().removeElementListener(elementListener);
		getBandModel().removeRulerListener(rulerListener);
		getZoomManager2().removeZoomListener(zoomListener);
		super.deactivate();
	}

	public GraphicalViewer getViewer2() {
		return getParentPart().getViewer2();
	}

	public IFigure getFigure2() {
		return getParentPart().getFigure2();
	}

	public AbstractElementPolicy getContentModel() {
		// The parent's content model must be a BandRulerGroup, which hands back the policy
		// belonging to this band's ruler.
		return ((BandRulerGroup) ((VerticalRulerEditPart) getParentPart()).getContentModel()).bandHandler(getBandModel());
	}

	public ZoomManager getZoomManager2() {
		return getParentPart().getZoomManager2();
	}

	/**
	 * Always false, and createEditPolicies installs no policies for this part.
	 */
	public boolean isEditable() {
		return false;
	}

	private BandRuler getBandModel() {
		return (BandRuler) getModel();
	}

	private ReportEditPart getParentPart() {
		return (ReportEditPart) getParent();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
	 */
	protected void createEditPolicies() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 */
	protected IFigure createFigure() {
		RulerFigure figure;
		// The figure takes the parent's zoom manager, so createFigure relies on the parent already
		// being set when the figure is first built.
		figure = new LocalCoordinateLayer(this, false);
		figure.setZoomManager(getZoomManager2());
		figure.setLayoutManager(new CenteredLayout());
		figure.setOffset(-1);
		return figure;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.editparts.AbstractEditPart#refreshVisuals()
	 */
	@Override
	protected void refreshVisuals() {
		// Without a parent, the zoom manager and the casts below cannot be reached, so the refresh
		// is skipped.
		if (getParent() != null) {
			Dimension preferredSize = getFigure().getPreferredSize().getCopy();
			double zoomFactor = ((VerticalRulerEditPart) getParent()).getZoomManager2().getZoom();
			// The height in pixels is the band height scaled by zoom, rounded down, minus 2. For
			// example, a band height of 50 at zoom 1.5 gives floor(75) - 2 = 73. Only the height
			// of the copied preferred size is replaced; the width stays as the figure reports it.
			preferredSize.height = (int) Math.floor(getBandModel().getBand().getHeight().getValue() * zoomFactor) - 2;

			RulerFigure figure = (RulerFigure) getFigure();
			figure.setSize(preferredSize);
			// The unit system is read again on every refresh, so a change of layout mode appears
			// at the next refresh.
			figure.setUnitSystem(ReportGuiUtils.resolveLayoutMode());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.EditPart#getDragTracker(org.eclipse.gef.Request)
	 */
	public DragTracker getDragTracker(Request request) {
		// Each request gets a new BandDragTracker, whatever the request's type.
		return new BandDragTracker(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.editparts.AbstractEditPart#getModelChildren()
	 */
	@Override
	protected List getModelChildren() {
		// The children come straight from the ruler model without filtering.
		return getBandModel().getChildren();
	}

}
