package com.syvovik.core.gui;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.AccessibleHandleProvider;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editparts.ZoomListener;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.internal.ui.rulers.GuideFigure;

/**
 * Edit part of a guide on a ruler: a marker at the guide's position, which follows the zoom and the guide model.
 */
public class DefaultEditPart extends AbstractGraphicalEditPart {

	private final ValueHandler modelListener = new EditPartModelListener(this);

	private final ZoomListener zoomListener = new ZoomChangeListener3(this);

	private final FigureListener figureListener = new FigureMoveListener(this);

	private AccessibleEditPart accessibleEditPart;

	public DefaultEditPart(final Object model) {
		setModel(model);
	}

	@Override
	public void activate() {
		super.activate();
		getAccessibilityProvider().addListener(modelListener);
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

	@Override
	protected void createEditPolicies() {
	}

	@Override
	protected IFigure createFigure() {
		return new GuideFigure(isHorizontal());
	}

	@Override
	protected AccessibleEditPart getAccessibleEditPart() {
		if (accessibleEditPart == null) {
			accessibleEditPart = new AccessibilityEditPart(this, this);
		}
		return accessibleEditPart;
	}

	@Override
	public Object getAdapter(final Class key) {
		if (key == AccessibleHandleProvider.class) {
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

	/** The guide was removed from its ruler: the ruler drops this part. */
	public void clearModel() {
		if (getParent() != null) {
			getParent().refresh();
		}
	}

	/** The guide was replaced by another one: this part now shows that one. */
	public void replaceModel(final Object model) {
		getViewer().getEditPartRegistry().remove(getModel());
		setModel(model);
		getViewer().getEditPartRegistry().put(model, this);
		refreshVisuals();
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
			position = Math.round(position * getZoomManager().getZoom());
		}
		getRulerPart().setLayoutConstraint(this, getFigure(), Integer.valueOf((int) position));
	}

	private boolean isHorizontal() {
		final IFigure rulerFigure = getRulerPart().getFigure();
		return !(rulerFigure instanceof CollapsibleFigure) || !((CollapsibleFigure) rulerFigure).isExpanded();
	}

	private ZoomManager getZoomManager() {
		return getRulerPart().getZoomManager2();
	}

	private ReportEditPart getRulerPart() {
		return (ReportEditPart) getParent();
	}
}
