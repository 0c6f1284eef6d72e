/*
 * Draws drop-target feedback on a report container: an unfilled 2-pixel rectangle just outside the
 * host figure, with a tooltip-styled label of the model's display name at its top-left.
 * showFeedback adds these once and recomputes their bounds on every call, and eraseTargetFeedback
 * removes them. The feedbackShown flag pairs the two, and an ancestor listener is attached to the
 * host figure only while feedback is shown. If the host adapts to a LifecycleListener, it gets
 * onStart, onReset and onStop calls. The built-in figures are then used only when
 * AbstractFeedbackPolicy.suppressDefault is true.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.IReportElementContainer;

import org.eclipse.draw2d.AncestorListener;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;

/**
 * Defines the feedback bounds for report elements 
 */
public class ElementFeedbackPolicy extends GraphicalEditPolicy {
	
	
	/**
	 * Created lazily in showFeedback and set back to null when the default erase path removes it,
	 * so a later show builds a new rectangle.
	 */
	private RectangleFigure feedbackFigure = null;
	private final Label tooltipLabel = new Label();
	private final AncestorListener ancestorListener = new OwnerAncestorListener(
			this);
	/**
	 * True between a show and its matching erase; it keeps the figures and the ancestor listener
	 * from being added twice when show is called repeatedly.
	 */
	private boolean feedbackShown = false;

	// [0]-[5] the requests that highlight the container (the standard ones and the designer's own creation
	// requests); [6] the hover request that targets it
	private static final String[] strings = { RequestConstants.REQ_CREATE, RequestConstants.REQ_ADD,
			RequestConstants.REQ_MOVE, LineRequest.type, CreateBreakRequest.requestType,
			ElementCreateRequest.REQUEST_TYPE, RequestConstants.REQ_SELECTION_HOVER };

	// XOR-decodes an obfuscated string literal
	private static String decode(String s) {
		char[] cs = s.toCharArray();
		for (int i = 0; i < cs.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 57;
				break;
			case 1:
				key = 119;
				break;
			case 2:
				key = 84;
				break;
			case 3:
				key = 11;
				break;
			default:
				key = 97;
				break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs).intern();
	}

	@SuppressWarnings("unchecked")
	public void eraseTargetFeedback(Request request) {
		// Erasing while nothing is shown does nothing, so the call may come any number of times.
		if (feedbackShown) {
			feedbackShown = false;
			LifecycleListener listener = (LifecycleListener) getHost()
					.getAdapter(LifecycleListener.class);
			getHostFigure().removeAncestorListener(ancestorListener);
			if (listener != null) {
				listener.onStop();
				// Same rule as in showFeedback: with a listener present, the default figures are
				// removed only when suppressDefault is true.
				if (!AbstractFeedbackPolicy.suppressDefault)
					return;
			}
			removeFeedback(feedbackFigure);
			feedbackFigure = null;
			removeFeedback(tooltipLabel);
		}
	}

	public EditPart getTargetEditPart(Request request) {
		// Only selection-hover requests make the host the target; every other type returns null,
		// so this policy claims no target for them.
		if (request.getType().equals(strings[6]))
			return getHost();
		return null;
	}

	public void showTargetFeedback(Request request) {
		// Move, add, the designer's own line, break and element creation requests, and plain
		// create all show the same feedback; other request types are ignored.
		if (request.getType().equals(strings[2])
				|| request.getType().equals(strings[1])
				|| request.getType().equals(strings[5])
				|| request.getType().equals(strings[4])
				|| request.getType().equals(strings[3])
				|| request.getType().equals(strings[0]))
			showFeedback();
	}

	@SuppressWarnings("unchecked")
	protected void showFeedback() {
		LifecycleListener listener = (LifecycleListener) getHost().getAdapter(
				LifecycleListener.class);
		if (!feedbackShown) {
			getHostFigure().addAncestorListener(ancestorListener);
			feedbackShown = true;
			if (listener != null) {
				listener.onStart();
				if (!AbstractFeedbackPolicy.suppressDefault) {
					// feedbackFigure stays null on this path. That is fine because
					// updateFeedbackBounds makes the same listener and flag check and returns
					// after onReset before touching it.
					updateFeedbackBounds();
					// do not run the default implementation
					return;
				}
			}
			if (feedbackFigure == null) {
				feedbackFigure = new RectangleFigure();
				feedbackFigure.setFill(false);
				feedbackFigure.setLineWidth(2);
				addFeedback(feedbackFigure);
			}
			IReportElementContainer model = (IReportElementContainer) getHost()
					.getModel();
			// The label text comes from the host model, which must be an IReportElementContainer
			// or the cast fails.
			tooltipLabel.setBackgroundColor(ColorConstants.tooltipBackground);
			tooltipLabel.setForegroundColor(ColorConstants.tooltipForeground);
			tooltipLabel.setOpaque(true);
			tooltipLabel.setBorder(new LineBorder(
					ColorConstants.tooltipForeground));
			tooltipLabel.setText(model.getDisplayName());
			tooltipLabel.setTextAlignment(PositionConstants.CENTER);
			addFeedback(tooltipLabel);
		}
		// Runs on repeat calls too, so the outline and label follow the host figure's current
		// bounds.
		updateFeedbackBounds();
	}

	final void updateFeedbackBounds() {
		LifecycleListener listener = (LifecycleListener) getHost().getAdapter(
				LifecycleListener.class);	
		if (listener != null) {
			listener.onReset();
			if (!AbstractFeedbackPolicy.suppressDefault)
				return;
		}
		// Example: host bounds (10,20,100,50) expanded by 1 on each side become (9,19,102,52).
		// They are mapped to absolute coordinates and then into the feedback figure's coordinate
		// space.
		Rectangle bounds = getHostFigure().getBounds().getExpanded(1, 1);
		getHostFigure().translateToAbsolute(bounds);
		feedbackFigure.translateToRelative(bounds);
		feedbackFigure.setBounds(bounds);

		// The copy keeps the width change off the Dimension the label returned. A 60x15 preferred
		// size becomes 65x15, placed at the outline's top-left corner.
		Dimension size = tooltipLabel.getPreferredSize().getCopy();
		size.width += 5;
		tooltipLabel.setBounds(new Rectangle(bounds.getTopLeft(), size));

	}
}
