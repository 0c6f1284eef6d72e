/*
 * Moves the selected elements to index 0 of their container, which puts them behind their
 * siblings. createRetargetAction builds a menu placeholder with the same id and text, so the
 * editor's instance of this action handles it.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IReportElementContainer;

import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.RetargetAction;

/**
 * Puts the selected elements behind the others in their container (z-order); the menu holds its retarget action.
 */
public final class AlignGroupRetargetFactory extends ZOrderEndAction {

	public static final String ID = AlignGroupRetargetFactory.class.getName();

	private static final String TEXT = "Send to back";

	public static RetargetAction createRetargetAction() {
		// The id, text and image key match those in the constructor, so the placeholder and the
		// real action line up.
		return createRetargetAction(ID, TEXT, "SEND_TO_BACK");
	}

	public AlignGroupRetargetFactory(final IWorkbenchPart part) {
		super(part, ID, TEXT, "SEND_TO_BACK");
	}

	@Override
	protected boolean isApplicable(final ChildReportElement element) {
		final IReportElementContainer container = element.getParentContainer();
		final int index = container.indexOf(element);
		// An element already at index 0 is at the back, so the action does not apply to it.
		return index > 0;
	}

	@Override
	protected int getEndIndex(final IReportElementContainer container) {
		return 0;
	}
}
