/*
 * Context action that hides the total of a crosstab group when a single group-total cell is
 * selected in the graphical editor. GEF calls calculateEnabled as the selection changes. run then
 * reads the same single selection, takes the cell's group and executes a hide command for that
 * group through the part's command stack.
 */
package com.syvovik.core.gui.eclipse.editor;

import static com.syvovik.core.LabelBundle.CROSSTAB_HIDE_GROUP_TOTAL_NAME;
import static com.syvovik.core.LabelBundle.CROSSTAB_HIDE_GROUP_TOTAL_TOOLTIP;

import com.syvovik.core.ModelImage;
import com.syvovik.core.gui.CrosstabGroupTotalHideCommand;
import com.syvovik.core.gui.CrosstabGroupTotalEditPart;
import com.syvovik.core.gui.AbstractContainerEditPart;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.crosstab.ICrosstabGroupCell;

import java.util.List;

import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;

public class HideGroupTotalAction extends SelectionAction {

	public static final String ID;

	static {
		ID = "com.syvovik.core.gui.eclipse.editor.HideGroupTotalAction";
	}

	// Restores a string kept in obfuscated form (XOR with a five-value key).
	private static String decode(final String encoded) {
		final char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			final int key;
			switch (i % 5) {
			case 0:
				key = 108;
				break;
			case 1:
				key = 5;
				break;
			case 2:
				key = 111;
				break;
			case 3:
				key = 75;
				break;
			default:
				key = 103;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Text, description and tooltip come from label bundle entries, and the id is ID, so the
	 * action can be looked up by that constant.
	 */
	public HideGroupTotalAction(IWorkbenchPart part) {
		super(part);
		setText(CROSSTAB_HIDE_GROUP_TOTAL_NAME.getMessage());
		setImageDescriptor(ReportingCorePlugin.getImageDescriptor(ModelImage.BAND
				.name()));
		setId(ID);
		setDescription(CROSSTAB_HIDE_GROUP_TOTAL_TOOLTIP.getMessage());
		setToolTipText(CROSSTAB_HIDE_GROUP_TOTAL_TOOLTIP.getMessage());
	}

	/**
	 * The cast holds only when calculateEnabled's type check has passed; with any other first
	 * selected object it throws ClassCastException.
	 */
	protected final ICrosstabGroupCell getSelectedCell() {
		CrosstabGroupTotalEditPart part = (CrosstabGroupTotalEditPart) getSelectedObjects()
				.get(0);
		ICrosstabGroupCell cell = part
				.getReportModel();
		return cell;
	}

	@Override
	public final void run() {
		// The command targets the whole group that owns the selected cell, not the cell itself.
		execute(new CrosstabGroupTotalHideCommand(getSelectedCell().getGroup()));
	}

	@SuppressWarnings("rawtypes")
	protected final boolean calculateEnabled() {
		List selection = getSelectedObjects();
		if (selection.size() == 1) {
			// The instanceof test comes first so that isTotalVisible, which casts the selection,
			// runs only on a group-total part. A total that is already hidden leaves the action
			// disabled.
			if ((selection.get(0) instanceof CrosstabGroupTotalEditPart)
					&& isTotalVisible()) {
				return true;
			}
		}
		return false;
	}

	private boolean isTotalVisible() {
		return getSelectedCell().isTotalVisible();
	}

}
