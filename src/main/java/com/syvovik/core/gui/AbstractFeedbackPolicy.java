/*
 * Edit policy that handles only requests whose type equals HeightRequest.TYPE. For them it makes
 * the host edit part the target and turns the request into a command through a subclass hook.
 * While such a request is in progress it shows a light gray rectangle at bounds the subclass
 * supplies. Show and erase share one rectangle figure per policy, so erase removes the figure that
 * show added. The static suppressDefault flag decides whether the inherited feedback handling also
 * runs for these requests.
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

public abstract class AbstractFeedbackPolicy extends GraphicalEditPolicy {

	/**
	 * Shared by every instance: when false, feedback requests get only this policy's rectangle;
	 * when true, the superclass feedback runs as well.
	 */
	public static boolean suppressDefault = false;

	private static boolean isFeedbackRequest(final Request request) {
		return request.getType().equals(HeightRequest.TYPE);
	}

	private final IFigure feedbackFigure = new RectangleFigure();

	public final void eraseSourceFeedback(final Request request) {
		if (isFeedbackRequest(request)) {
			removeFeedbackFigure();

			if (!suppressDefault)
				return;
		}

		super.eraseSourceFeedback(request);
	}

	protected abstract Command createFeedbackCommand(HeightRequest request);

	@Override
	public final Command getCommand(final Request request) {
		if (isFeedbackRequest(request))
			return createFeedbackCommand((HeightRequest) request);
		return super.getCommand(request);
	}

	protected abstract Rectangle getFeedbackBounds(HeightRequest request);

	@Override
	public final EditPart getTargetEditPart(final Request request) {
		if (isFeedbackRequest(request))
			return getHost();
		return super.getTargetEditPart(request);
	}

	private void removeFeedbackFigure() {
		removeFeedback(feedbackFigure);
	}

	public final void showSourceFeedback(final Request request) {
		if (isFeedbackRequest(request)) {
			showFeedbackFigure((HeightRequest) request);

			if (!suppressDefault)
				return;
		}

		super.showSourceFeedback(request);
	}

	private void showFeedbackFigure(final HeightRequest dropRequest) {
		feedbackFigure.setForegroundColor(ColorConstants.lightGray);

		// The figure is added to the feedback layer before the bounds are translated, because
		// translateToRelative converts through the figure's parents and needs them in place.
		addFeedback(feedbackFigure);
		Rectangle r = getFeedbackBounds(dropRequest);
		feedbackFigure.translateToRelative(r);
		feedbackFigure.setBounds(r);
	}

	@Override
	public final boolean understandsRequest(final Request request) {
		// Every other request type is reported as not understood.
		return isFeedbackRequest(request);
	}
}
