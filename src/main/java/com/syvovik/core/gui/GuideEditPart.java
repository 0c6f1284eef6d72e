/*
 * Edit part for the guide markers strip. It takes its viewer, figure, content model and zoom
 * manager from the parent ReportEditPart, and uses the content model's child models as its
 * children. activate attaches a content listener to the model and a move listener to the figure.
 * deactivate detaches both before the base class deactivates, so the two calls must stay paired.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.rulers.Guide;

import java.util.List;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.requests.SelectionRequest;

public final class GuideEditPart extends AbstractGraphicalEditPart implements
		ReportEditPart {
	private final ValueHandler contentListener = new SelectAddedGuideListener(this);
	private final FigureListener figureListener = new GuideFigureMoveListener(this);
	/**
	 * Compared with each request's type in getDragTracker; the static initializer sets it to GEF's
	 * selection request type.
	 */
	private static final String requestType;

	static {
		// Decode the obfuscated string constant.
		final char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			final int key;
			switch (i % 5) {
			case 0:
				key = 121;
				break;
			case 1:
				key = 54;
				break;
			case 2:
				key = 27;
				break;
			case 3:
				key = 101;
				break;
			default:
				key = 84;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		requestType = RequestConstants.REQ_SELECTION;
	}

	@Override
	public void activate() {
		super.activate();
		getContentModel().addListener(contentListener);
		getFigure().addFigureListener(figureListener);
	}

	@Override
	protected void createEditPolicies() {
	}

	@Override
	protected IFigure createFigure() {
		final GuideMarkersFigure fig = new GuideMarkersFigure();

		fig.setLayoutManager(new CenteredLayout());
		return fig;
	}

	@Override
	public void deactivate() {
		getFigure().removeFigureListener(figureListener);
		getContentModel().removeListener(contentListener);
		super.deactivate();
	}

	@Override
	public GraphicalViewer getViewer2() {
		return getHost().getViewer2();
	}

	@Override
	protected List getModelChildren() {
		return getContentModel().getChildModels();
	}

	public DragTracker getDragTracker(final Request request) {
		// For a selection request made with any button other than button 1, null means no drag
		// tracker, so only that button starts a drag. Requests of any other type always get a
		// BandDragTracker.
		if (request.getType().equals(requestType))
			if (((SelectionRequest) request).getLastButtonPressed() != 1)
				return null;
		return new BandDragTracker(this);
	}

	@Override
	public IFigure getFigure2() {
		return getHost().getFigure2();
	}

	@Override
	public AbstractElementPolicy getContentModel() {
		return getHost().getContentModel();
	}

	@Override
	public ZoomManager getZoomManager2() {
		return getHost().getZoomManager2();
	}

	@Override
	public boolean isEditable() {
		// Guides can always be edited, whatever the state of the parent.
		return true;
	}

	private ReportEditPart getHost() {
		return (ReportEditPart) getParent();
	}

	protected void selectGuide(final Guide guide) {
		// Children are refreshed first so that a guide just added to the model has an edit part in
		// the registry. If no part is found, nothing is selected.
		refreshChildren();

		final EditPart part = (EditPart) getViewer().getEditPartRegistry()
				.get(guide);
		if (part != null)
			getViewer().select(part);
	}

}
