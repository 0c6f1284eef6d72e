/*
 * Edit policy that answers only requests whose type equals one fixed string, reading each such
 * request as an IndexedRequest and passing its priority along. That priority goes to the host
 * model, which must be an AbstractReportEditor. The model's canHandle(priority) decides both
 * whether feedback is drawn and whether the command is a real ElementRequestCommand or an
 * unexecutable one. Subclasses draw and erase the feedback through showFeedback and eraseFeedback.
 * The superclass feedback also runs for a matching request only when
 * AbstractFeedbackPolicy.suppressDefault is true.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;

public abstract class AbstractConnectionEditPolicy extends GraphicalEditPolicy {
	/**
	 * Compared with request.getType() in isRequestType, the only test made before requests are
	 * cast to IndexedRequest.
	 */
	private static final String requestTypeName;

	// the request type is stored XOR-masked and decoded once at class load
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 91;
				break;
			case 1:
				key = 67;
				break;
			case 2:
				key = 16;
				break;
			case 3:
				key = 112;
				break;
			default:
				key = 43;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		requestTypeName = "syvovik.resize.delta"; //$NON-NLS-1$
	}

	@Override
	public void eraseSourceFeedback(Request request) {
		if (isRequestType(request)) {
			eraseFeedback(((IndexedRequest) request).getPriority());
			if (!AbstractFeedbackPolicy.suppressDefault)
				return;
		}
		super.eraseSourceFeedback(request);
	}

	@Override
	public Command getCommand(Request request) {
		// A null result for any other request type means this policy adds no command for it.
		return isRequestType(request) ? createCommand((IndexedRequest) request) : null;
	}

	@Override
	public void showSourceFeedback(Request request) {
		if (isRequestType(request)) {
			// When the model cannot handle the priority, no feedback is shown at all, not even the
			// superclass feedback.
			if (!getHostModel().canHandle(((IndexedRequest) request).getPriority()))
				return;
			showFeedback(((IndexedRequest) request).getPriority());
			if (!AbstractFeedbackPolicy.suppressDefault)
				return;
		}
		super.showSourceFeedback(request);
	}

	public boolean understandsRequest(Request request) {
		return isRequestType(request);
	}

	protected abstract void showFeedback(int code);

	protected abstract void eraseFeedback(int code);

	private Command createCommand(IndexedRequest request) {
		Command result;
		AbstractReportEditor elem = getHostModel();
		if (elem.canHandle(request.getPriority()))
			result = new ElementRequestCommand(elem, request.getPriority());
		else
			result = UnexecutableCommand.INSTANCE;
		return result;
	}

	private AbstractReportEditor getHostModel() {
		// Precondition: the host's model is an AbstractReportEditor, or this cast throws
		// ClassCastException.
		return (AbstractReportEditor) getHost().getModel();
	}

	private boolean isRequestType(Request request) {
		return requestTypeName.equals(request.getType());
	}
}
