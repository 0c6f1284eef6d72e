/*
 * Moves selected elements to the last child index of their container, and is enabled only when
 * none of them already sits there.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IReportElementContainer;

import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.RetargetAction;

/**
 * Puts the selected elements in front of the others in their container (z-order); the menu holds its retarget action.
 */
public final class SelectionOrderRetargetFactory extends ZOrderEndAction {

	public static final String ID = SelectionOrderRetargetFactory.class.getName();

	private static final String TEXT = "Bring to front";

	public static RetargetAction createRetargetAction() {
		return createRetargetAction(ID, TEXT, "BRING_TO_FRONT");
	}

	public SelectionOrderRetargetFactory(final IWorkbenchPart part) {
		super(part, ID, TEXT, "BRING_TO_FRONT");
	}

	@Override
	protected boolean isApplicable(final ChildReportElement element) {
		// The parent is non-null here, since the enablement check tests it before calling this
		// method.
		final IReportElementContainer container = element.getParentContainer();
		final int index = container.indexOf(element);
		// With three children, indexes 0 and 1 pass and 2 fails; one such element disables the
		// whole action.
		return index < container.getChildren().size() - 1;
	}

	@Override
	protected int getEndIndex(final IReportElementContainer container) {
		return container.getChildren().size() - 1;
	}
}
