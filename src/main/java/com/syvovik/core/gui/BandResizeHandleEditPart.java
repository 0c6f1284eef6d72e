/*
 * Handle edit part for a band. Its figure is a HandleFigure, it installs size feedback under the
 * "Size Feedback" key, and its drag tracker pairs the handle with the band's edit part.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

public class BandResizeHandleEditPart extends AbstractGraphicalEditPart {

	private static final String policyKey = "Size Feedback";

	@Override
	public DragTracker getDragTracker(Request request) {
		BandEditPartKey model = (BandEditPartKey) getModel();
		// The model carries only the band key, so the band's edit part is looked up in the
		// viewer's registry. Map.get yields null when that band has no registered edit part, and
		// that null is passed on to the tracker.
		GraphicalEditPart bandEP = (GraphicalEditPart) AbstractRulerEditPart
				.getViewerOf(getParent()).getEditPartRegistry().get(
						model.getBand());
		DragTracker r = new PairedEditPartOperationSet(this, bandEP);
		return r;
	}

	@Override
	protected void createEditPolicies() {
		installEditPolicy(policyKey, new SizeFeedbackEditPolicy());
	}

	@Override
	protected IFigure createFigure() {
		return new HandleFigure();
	}

}
