/*
 * Offers a crosstab action that turns on the total for a group. It is enabled only when exactly
 * one group-total edit part is selected, the cell does not already show its total and the group
 * has no total. Running it executes a ShowGroupTotalCommand for that group. getGroupCell reads the
 * first selected object, so calculateEnabled checks its preconditions before calling it.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.ImageKey;
import com.syvovik.core.MessageKey;
import com.syvovik.core.gui.CrosstabGroupTotalEditPart;
import com.syvovik.core.gui.AbstractContainerEditPart;
import com.syvovik.core.gui.ShowGroupTotalCommand;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.crosstab.ICrosstabGroupCell;

import java.util.List;

import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;

public class ShowGroupTotalAction extends SelectionAction {

	/**
	 * Equal to the class's fully qualified name and registered through setId, so action registries
	 * can find this action by that id.
	 */
	public static final String ACTION_ID = "com.syvovik.core.gui.eclipse.editor.ShowGroupTotalAction";

	public ShowGroupTotalAction(IWorkbenchPart part) {
		super(part);
		setText(MessageKey.CROSSTAB_SHOW_GROUP_TOTAL_NAME.getMessage());
		// Reuses the BAND image key for the icon; the description and the tooltip share one
		// message.
		setImageDescriptor(ReportingCorePlugin.getImageDescriptor(ImageKey.BAND.name()));
		setId(ACTION_ID);
		setDescription(MessageKey.CROSSTAB_SHOW_GROUP_TOTAL_TOOLTIP.getMessage());
		setToolTipText(MessageKey.CROSSTAB_SHOW_GROUP_TOTAL_TOOLTIP.getMessage());
	}

	/**
	 * Casts the first selected object without checks, so it throws on an empty selection or on
	 * another edit-part type; callers must first pass the checks in calculateEnabled.
	 */
	protected final ICrosstabGroupCell getGroupCell() {
		// Get selected crosstab total element controller
		CrosstabGroupTotalEditPart totalController = (CrosstabGroupTotalEditPart) getSelectedObjects().get(0);
		// Return the corresponding group cell
		return totalController.getReportModel();
	}

	/**
	 * SelectionAction's execute hands the command to the workbench part's command stack, so the
	 * change is recorded there and can be undone.
	 */
	@Override
	public final void run() {
		// totalize
		ShowGroupTotalCommand totalCmd = new ShowGroupTotalCommand(getGroupCell().getGroup());
		// run command
		execute(totalCmd);
	}

	protected final boolean calculateEnabled() {
		List<?> o = getSelectedObjects();
		// Enabled only for a single selected group total
		if (o.size() == 1) {
			// The type check must come before getGroupCell, whose cast would otherwise throw. With
			// two totals selected, size is 2 and the method returns false at once.
			if (o.get(0) instanceof CrosstabGroupTotalEditPart) {
				// If the total is already shown, return false
				if (isTotalShown() == false) {
					// Nor if the group already has a total
					if (getGroupCell().getGroup().hasTotal() == false) {
						return true;
					}
				}
			}
		}

		return false;
	}

	private boolean isTotalShown() {
		return getGroupCell().isTotalShown();
	}

	// Unmasks an obfuscated string constant
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 22;
				break;
			case 1:
				key = 106;
				break;
			case 2:
				key = 62;
				break;
			case 3:
				key = 37;
				break;
			default:
				key = 96;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
