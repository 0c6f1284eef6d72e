/*
 * Edit part base for a report element container in the graphical editor. The children it reports
 * come from the container's element list, with the members of each group flattened into that list.
 * activate attaches a change listener to the container model and deactivate detaches it, so the
 * two calls must stay paired. Every drag on the part gets a selection tracker.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.IElementGroup;
import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.IReportElementContainerListener;
import com.syvovik.model.structure.ReportElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.tools.SelectEditPartTracker;

public abstract class AbstractContainerEditPart<M extends IReportElementContainer>
		extends AbstractGraphicalEditPart {
	@Override
	public final DragTracker getDragTracker(Request request) {
		return new SelectEditPartTracker(this);
	}

	@Override
	public void activate() {
		super.activate();
		// The listener is added only after super.activate(). Deactivate removes this same
		// instance, so it is attached only between the two calls.
		getReportModel().addContainerListener(this.childListener);
	}

	@Override
	public Object getModel() {
		return getReportModel();
	}

	@SuppressWarnings("unchecked")
	public M getReportModel() {
		// The unchecked cast is checked at runtime only against M's bound,
		// IReportElementContainer.
		return (M) super.getModel();
	}

	@Override
	public void deactivate() {
		// The listener is removed before super.deactivate(), the reverse of the order used in
		// activate.
		getReportModel().removeContainerListener(this.childListener);
		super.deactivate();
	}

	void registerWithViewer() {
		// Expects the viewer to hold an EditPartHandler under this key. If it is absent, the
		// result is null and the next line throws NullPointerException.
		EditPartHandler editPartHandler = (EditPartHandler) getViewer().getProperty(
				EditPartHandler.CLASS_NAME);
		editPartHandler.handleEditPart(this);
	}

	@Override
	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new ReportLayoutEditPolicy());
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new ElementFeedbackPolicy());
		installEditPolicy("Snap Feedback", new PaintState());
	}

	@Override
	protected final List<?> getModelChildren() {
		// The shared static flag is read once, so the whole loop sees a single value.
		boolean suppress = suppressRefresh;
		List elements = getReportModel().getElements();
		List<ReportElement> result = new LinkedList<ReportElement>();
		for (Iterator iterator = elements.iterator(); iterator.hasNext();) {
			ReportElement element = (ReportElement) iterator.next();
			// group members are listed in place of the group itself
			if (element instanceof IElementGroup) {
				result.addAll((List) ((IElementGroup) element).getElements());
				// Normally the group itself is skipped. When suppressRefresh is true the loop
				// falls through and the group is added right after its members, e.g. [A, G{B, C}]
				// gives [A, B, C, G].
				if (!suppress) {
					continue;
				}
			}
			result.add(element);
		}
		return result;
	}

	private final IReportElementContainerListener childListener = new ChildrenChangeRegisterListener(
			this);
	/**
	 * Static and mutable, so one setting affects every container edit part at once.
	 */
	public static boolean suppressRefresh = false;
	private static final String[] policyKeys = { 
			"".intern(), "".intern(), "".intern() };
}
