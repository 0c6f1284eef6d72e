/*
 * Draws resize feedback for its host as a one-pixel-high ghost rectangle, placed at the host's top
 * edge shifted down by the request's height change. Only resize requests are handled here; every
 * other request goes to the superclass. The same rectangle is added to the feedback layer on each
 * show and removed on erase, and that layer is found by walking up from the host figure.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayeredPane;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.Request;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;

/**
 * A {@link org.eclipse.gef.editpolicies.EditPolicy} used to provide a feedback
 * while the segment is being resized.
 * 
 */
public final class SizeFeedbackEditPolicy extends GraphicalEditPolicy {
	
	/**
	 * One rectangle reused across every show and erase call for this policy.
	 */
	private final Shape	feedbackFigure	= new RectangleFigure();	
	
	private static final String[]	STRINGS	= { org.eclipse.gef.RequestConstants.REQ_RESIZE, org.eclipse.gef.LayerConstants.FEEDBACK_LAYER };
	
	/**
	 * Decodes an obfuscated string literal.
	 */
	private static String decode(final String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 5) {
				case 0:
					mask = 126;
					break;
				case 1:
					mask = 71;
					break;
				case 2:
					mask = 45;
					break;
				case 3:
					mask = 95;
					break;
				default:
					mask = 47;
					break;
			}
			chars[index] = (char) (chars[index] ^ mask);
		}
		return new String(chars).intern();
	}
	
	@Override
	public void eraseSourceFeedback(final Request request) {
		if (isFeedbackRequest(request)) {
			
			removeFeedbackFigure();
			
			return;
		}
		super.eraseSourceFeedback(request);
	}
	
	@Override
	public void showSourceFeedback(final Request request) {
		if (isFeedbackRequest(request)) {
			
			showFeedbackBounds((ChangeBoundsRequest) request);
			
			return;
		}
		super.showSourceFeedback(request);
	}
	
	private void removeFeedbackFigure() {
		removeFeedback(feedbackFigure);
	}
	
	/**
	 * Overrides the default lookup, so addFeedback and removeFeedback use the feedback layer of
	 * the nearest LayeredPane above the host figure.
	 */
	protected IFigure getFeedbackLayer() {
		return findFeedbackLayer(getHostFigure());
	}
	
	/**
	 * Needs a LayeredPane among the host's ancestors: past the top figure the parent is null, the
	 * instanceof check fails, and getParent on null throws.
	 */
	private IFigure findFeedbackLayer(IFigure figure) {
		if (figure instanceof LayeredPane) {
			return ((LayeredPane) figure).getLayer(STRINGS[1]);
		}
		return findFeedbackLayer(figure.getParent());
	}
	
	private boolean isFeedbackRequest(Request request) {

		// Matches by request type with equals, so only resize requests take the feedback path.
		return request.getType().equals(STRINGS[0]);
	}
	
	private void showFeedbackBounds(ChangeBoundsRequest request) {
		addFeedback(feedbackFigure);
		// Styles the rectangle as a ghost shape before its bounds are set.
		FigureUtilities.makeGhostShape(feedbackFigure);
		Rectangle hostBounds = getHostFigure().getBounds().getCopy();
		// Example at zoom 1 with no offsets: host bounds (10, 40, 200, 30) become (10, 40, 200,
		// 1); a size delta height of 15 then moves the line to y 55, between the absolute and
		// relative conversions and the translate.
		hostBounds.height = 1;
		getHostFigure().translateToAbsolute(hostBounds);
		feedbackFigure.translateToRelative(hostBounds);
		hostBounds.translate(0, request.getSizeDelta().height);
		feedbackFigure.setBounds(hostBounds);
	}
	
}
