/*
 * Builds the check-box retarget action for the grid toggle, with GEF's own label and tooltip.
 */
package com.syvovik.core.gui.eclipse.editor;

import org.eclipse.gef.internal.GEFMessages;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.actions.RetargetAction;

/**
 * The retarget action of the editor's grid toggle (GEF's ToggleGridAction).
 */
public final class GridVisibilityRetargetFactory {

	private GridVisibilityRetargetFactory() {
	}

	public static RetargetAction createRetargetAction() {
		// The id must be GEF's grid-visibility id so that the active editor's handler of that id
		// runs when the entry is picked.
		final RetargetAction action = new RetargetAction(GEFActionConstants.TOGGLE_GRID_VISIBILITY,
				GEFMessages.ToggleGrid_Label, IAction.AS_CHECK_BOX);
		action.setToolTipText(GEFMessages.ToggleGrid_Tooltip);
		return action;
	}
}
