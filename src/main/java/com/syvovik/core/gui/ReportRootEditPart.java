/*
 * Root edit part for a ruler viewer. Its figure is a viewport that wraps a layered pane: a primary
 * layer that stacks the child figures, with a feedback layer above it. Child figures are added and
 * removed through getContentPane, which finds the primary layer again inside the viewport's
 * contents, so createFigure and getContentPane must agree on that structure. The orientation flag
 * picks the edges that start auto-scrolling during a drag.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Layer;
import org.eclipse.draw2d.LayeredPane;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.gef.AutoexposeHelper;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.SimpleRootEditPart;
import org.eclipse.gef.editparts.ViewportAutoexposeHelper;
import org.eclipse.gef.tools.MarqueeDragTracker;

/**
 * Root edit part of a ruler viewer: the ruler's figure is the contents of a viewport that scrolls with the diagram.
 */
public class ReportRootEditPart extends SimpleRootEditPart {

	/**
	 * Auto-expose zone of 18 pixels at the top and bottom edges, used by a vertical ruler, which
	 * scrolls up and down.
	 */
	private static final Insets VERTICAL_THRESHOLD = new Insets(18, 0, 18, 0);

	private static final Insets HORIZONTAL_THRESHOLD = new Insets(0, 18, 0, 18);

	private final boolean horizontal;

	public ReportRootEditPart(final boolean horizontal) {
		this.horizontal = horizontal;
	}

	public boolean isHorizontal() {
		return horizontal;
	}

	@Override
	protected void addChildVisual(final EditPart childEditPart, final int index) {
		// The index is ignored: figures are appended in the order they arrive.
		getContentPane().add(((GraphicalEditPart) childEditPart).getFigure());
	}

	@Override
	protected void removeChildVisual(final EditPart childEditPart) {
		getContentPane().remove(((GraphicalEditPart) childEditPart).getFigure());
	}

	/** The ruler's figure in a viewport, with a feedback layer above it (the band handles draw their drag there). */
	@Override
	protected IFigure createFigure() {
		final Viewport viewport = new Viewport(true);
		viewport.setOpaque(true);
		final LayeredPane layers = new LayeredPane();
		final Layer ruler = new Layer();
		ruler.setLayoutManager(new StackLayout());
		layers.add(ruler, LayerConstants.PRIMARY_LAYER);
		layers.add(new Layer(), LayerConstants.FEEDBACK_LAYER);
		viewport.setContents(layers);
		return viewport;
	}

	@Override
	public IFigure getContentPane() {
		// These casts rely on the figure built in createFigure, so a subclass that overrides
		// createFigure must keep a Viewport holding a LayeredPane.
		return ((LayeredPane) getViewport().getContents()).getLayer(LayerConstants.PRIMARY_LAYER);
	}

	protected Viewport getViewport() {
		return (Viewport) getFigure();
	}

	@Override
	public DragTracker getDragTracker(final Request request) {
		return new MarqueeDragTracker();
	}

	@Override
	public Object getAdapter(final Class adapter) {
		if (adapter == AutoexposeHelper.class) {
			// A horizontal ruler scrolls sideways, so it takes the left and right zone; a new
			// helper is built on each request.
			return new ViewportAutoexposeHelper(this, horizontal ? HORIZONTAL_THRESHOLD : VERTICAL_THRESHOLD);
		}
		return super.getAdapter(adapter);
	}
}
