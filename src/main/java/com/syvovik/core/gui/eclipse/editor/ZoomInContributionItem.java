/*
 * Fills an "Align" toolbar drop-down with GEF's six alignment actions taken from the editor's
 * action registry.
 */
package com.syvovik.core.gui.eclipse.editor;

import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.IAction;

/**
 * Tool bar drop-down of the alignment actions of the selected elements (left, center, right, top, middle, bottom).
 */
public final class ZoomInContributionItem extends AbstractContributionMenu {

	public static final String CONTRIBUTION_ID = ZoomInContributionItem.class.getName();

	private static final String MENU_LABEL = "Align";

	public ZoomInContributionItem(final ActionRegistry registry) {
		super(CONTRIBUTION_ID, MENU_LABEL);
		// Each action is whatever the registry holds under GEF's id when this item is built; the
		// three horizontal alignments are listed before the three vertical ones.
		setActions(new IAction[] { registry.getAction(GEFActionConstants.ALIGN_LEFT),
				registry.getAction(GEFActionConstants.ALIGN_CENTER), registry.getAction(GEFActionConstants.ALIGN_RIGHT),
				registry.getAction(GEFActionConstants.ALIGN_TOP), registry.getAction(GEFActionConstants.ALIGN_MIDDLE),
				registry.getAction(GEFActionConstants.ALIGN_BOTTOM) });
	}
}
