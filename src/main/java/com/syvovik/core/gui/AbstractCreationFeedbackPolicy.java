/*
 * A GEF edit policy that takes over requests whose type is ValueRequest.requestType and lets
 * subclasses decide what they mean. understandsRequest accepts only those requests,
 * getTargetEditPart answers them with the host, and getCommand hands them to
 * createFeedbackCommand. While such a request is shown, one light gray rectangle figure sits on
 * the feedback layer at the bounds that getFeedbackBounds supplies, and erasing removes it again.
 * The public overrides are final, so subclasses shape behaviour only through the two abstract
 * methods.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;

public abstract class AbstractCreationFeedbackPolicy extends GraphicalEditPolicy {

	private final IFigure feedbackFigure = new RectangleFigure();

	/**
	 * Returns <code>true</code> if the request has the {@link ValueRequest} type
	 * 
	 * @param request
	 * @return
	 */
	private static boolean isCreationRequest(Request request) {
		return ((request.getType().equals(ValueRequest.requestType)));
	}

	@Override
	public final void eraseSourceFeedback(Request request) {
		if (isCreationRequest(request)) {
			eraseFeedback();
			// When AbstractFeedbackPolicy.suppressDefault is false the creation request ends here,
			// and only when it is true does the superclass erase run as well; showSourceFeedback
			// follows the same rule.
			if (!AbstractFeedbackPolicy.suppressDefault)
				return;
		}
		super.eraseSourceFeedback(request);
	}

	@Override
	public final Command getCommand(Request request) {
		if (isCreationRequest(request)) {
			return createFeedbackCommand((ValueRequest) request);
		}
		return super.getCommand(request);
	}

	@Override
	public final EditPart getTargetEditPart(Request request) {
		if (isCreationRequest(request))
			return getHost();
		return super.getTargetEditPart(request);
	}

	@Override
	public final void showSourceFeedback(Request request) {
		if (isCreationRequest(request)) {
			showFeedback( (ValueRequest) request);
			if (!AbstractFeedbackPolicy.suppressDefault)
				return;
		}
		super.showSourceFeedback(request);
	}

	@Override
	public final boolean understandsRequest(Request request) {
		return isCreationRequest(request);
	}

	private void eraseFeedback() {
		removeFeedback(feedbackFigure);
	}

	/**
	 * Override to supply the bounds of the feedback
	 * 
	 * @param request
	 * @return
	 */
	protected abstract Rectangle getFeedbackBounds(ValueRequest request);
	
	/**
	 * Override to provide a dynamic feedback command
	 * 
	 * @param request
	 * @return the {@link Command} for the request
	 */
	protected abstract Command createFeedbackCommand(ValueRequest request);

	private void showFeedback( ValueRequest request) {
		feedbackFigure.setForegroundColor(ColorConstants.lightGray);
		this.addFeedback(feedbackFigure);
		
		Rectangle rect = getFeedbackBounds( request);
		// The figure must already be on the feedback layer, because translateToRelative converts
		// the absolute bounds through the figure's parents.
		feedbackFigure.translateToRelative(rect);
		feedbackFigure.setBounds(rect);
	}

}
