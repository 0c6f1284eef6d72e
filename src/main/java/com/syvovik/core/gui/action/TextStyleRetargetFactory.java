/*
 * Builds the menu or tool bar placeholder for grouping elements. The placeholder carries
 * GroupElementAction's id, so the active editor's action registered under that id does the work,
 * and the placeholder takes the label, icon and tooltip.
 */
package com.syvovik.core.gui.action;

import com.syvovik.core.ActionType;
import com.syvovik.core.gui.eclipse.editor.GroupElementAction;
import com.syvovik.core.plugin.ReportingCorePlugin;

import org.eclipse.ui.actions.RetargetAction;

/**
 * The retarget action of the editor's {@link GroupElementAction} (groups the selected elements).
 */
public final class TextStyleRetargetFactory {

	private static final String TEXT = "Group elements";

	private TextStyleRetargetFactory() {
	}

	public static RetargetAction createRetargetAction() {
		final RetargetAction action = new RetargetAction(GroupElementAction.ID, TEXT);
		// The icon is looked up in the plugin's image registry by the enum constant's name.
		action.setImageDescriptor(ReportingCorePlugin.getImageDescriptor(ActionType.GROUP_ELEMENT.name()));
		action.setToolTipText(TEXT);
		return action;
	}
}
