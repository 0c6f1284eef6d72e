package com.syvovik.core.gui;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.AccessibleHandleProvider;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editparts.ZoomListener;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.internal.ui.rulers.GuideFigure;

/**
 * Edit part of a guide on a ruler: a marker at the guide's position, which follows the zoom and the guide model.
 */
public class DefaultEditPart extends AbstractGraphicalEditPart {

	private final ValueHandler modelListener = new EditPartModelListener(this);

	private final ZoomListener zoomListener = new GuideZoomListener(this);

	private final FigureListener figureListener = new FigureMoveListener(this);

	private AccessibleEditPart accessibleEditPart;

	public DefaultEditPart(final Object model) {
		setModel(model);
	}

	@Override
	public void activate() {
		// Listeners attach after super.activate(); deactivate removes them in reverse order before
		// super.deactivate().
		super.activate();
		getAccessibilityProvider().addListener(modelListener);
		// Without a zoom manager no zoom listener is added, and positions stay unscaled.
		if (getZoomManager() != null) {
			getZoomManager().addZoomListener(zoomListener);
		}
		getRulerPart().getFigure().addFigureListener(figureListener);
	}

	@Override
	public void deactivate() {
		getRulerPart().getFigure().removeFigureListener(figureListener);
		if (getZoomManager() != null) {
			getZoomManager().removeZoomListener(zoomListener);
		}
		getAccessibilityProvider().removeListener(modelListener);
		super.deactivate();
	}

	/** Dragging the marker (its MoveTracker) moves the guide along the ruler, with its attached elements. */
	@Override
	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE, new GraphicalEditPolicy() {
			@Override
			public boolean understandsRequest(final Request request) {
				return RequestConstants.REQ_MOVE.equals(request.getType());
			}

			@Override
			public Command getCommand(final Request request) {
				if (!understandsRequest(request)) {
					return null;
				}
				final Point delta = ((ChangeBoundsRequest) request).getMoveDelta();
				// A horizontal guide moves along y, so only delta.y counts; otherwise delta.x is
				// used.
				double moved = isHorizontal() ? delta.y : delta.x;
				if (getZoomManager() != null) {
					// Screen pixels are converted to model units, so a 20 px drag at zoom 2.0
					// moves the guide by 10.
					moved /= getZoomManager().getZoom();
				}
				// The result is rounded to the nearest whole unit, so 10.5 becomes 11.
				return getAccessibilityProvider().createCommandAt(getModel(), (int) Math.round(moved));
			}
		});
	}

	@Override
	protected IFigure createFigure() {
		return new GuideFigure(isHorizontal());
	}

	@Override
	protected AccessibleEditPart getAccessibleEditPart() {
		// The accessible part is created once and reused for later calls.
		if (accessibleEditPart == null) {
			accessibleEditPart = new AccessibilityEditPart(this, this);
		}
		return accessibleEditPart;
	}

	@Override
	public Object getAdapter(final Class key) {
		if (key == AccessibleHandleProvider.class) {
			// A new provider is made for each request.
			return new HandleLocationProvider(this);
		}
		return super.getAdapter(key);
	}

	@Override
	public DragTracker getDragTracker(final Request request) {
		return new MoveTracker(this, this);
	}

	/**
	 * @return the guide model of the ruler: it describes the guides and makes their commands
	 */
	public AbstractElementPolicy getAccessibilityProvider() {
		return getRulerPart().getContentModel();
	}

	/** The guide moved, or was removed from its ruler: the marker follows it, or the ruler drops this part. */
	public void clearModel() {
		// The parent's refresh may remove this part, so the parent is checked again before the
		// visuals are refreshed.
		if (getParent() != null) {
			getParent().refresh();
		}
		if (getParent() != null) {
			refreshVisuals();
		}
	}

	/** An element was attached to or detached from the guide: the marker stays where the guide is. */
	public void replaceModel(final Object element) {
	}

	public void handleFigureMoved() {
		refreshVisuals();
	}

	public void handleZoomChanged() {
		refreshVisuals();
	}

	@Override
	protected void refreshVisuals() {
		double position = getAccessibilityProvider().getKeyOf(getModel());
		if (getZoomManager() != null) {
			// The model position is scaled to the screen, so 15 at zoom 1.5 gives 22.5, which is
			// rounded to 23.
			position = Math.round(position * getZoomManager().getZoom());
		}
		// The ruler places the marker by this integer constraint.
		getRulerPart().setLayoutConstraint(this, getFigure(), Integer.valueOf((int) position));
	}

	private boolean isHorizontal() {
		final IFigure rulerFigure = getRulerPart().getFigure();
		// Any ruler figure other than an expanded CollapsibleFigure counts as horizontal.
		return !(rulerFigure instanceof CollapsibleFigure) || !((CollapsibleFigure) rulerFigure).isExpanded();
	}

	private ZoomManager getZoomManager() {
		return getRulerPart().getZoomManager2();
	}

	private ReportEditPart getRulerPart() {
		// The parent must be a ReportEditPart, or the cast throws ClassCastException.
		return (ReportEditPart) getParent();
	}
}
