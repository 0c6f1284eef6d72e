/*
 * Builds the placeholder for GEF's toggle-ruler action. It uses GEF's action id and GEF's own
 * label and tooltip, so the active editor's ruler action handles it.
 */
package com.syvovik.core.gui.action;

import org.eclipse.gef.internal.GEFMessages;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.actions.RetargetAction;

/**
 * The retarget action of the editor's ruler toggle (GEF's ToggleRulerVisibilityAction).
 */
public final class ViewToggleRetargetFactory {

	private ViewToggleRetargetFactory() {
	}

	public static RetargetAction createRetargetAction() {
		// The check-box style lets the menu entry show whether the rulers are visible.
		final RetargetAction action = new RetargetAction(GEFActionConstants.TOGGLE_RULER_VISIBILITY,
				GEFMessages.ToggleRulerVisibility_Label, IAction.AS_CHECK_BOX);
		action.setToolTipText(GEFMessages.ToggleRulerVisibility_Tooltip);
		return action;
	}
}
