package com.syvovik.core.gui.eclipse.editor;

import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.IAction;

/**
 * Tool bar drop-down of the size matching actions of the selected elements (match width, match height).
 */
public final class ZoomFitContributionItem extends AbstractContributionMenu {

	public static final String CONTRIBUTION_ID = ZoomFitContributionItem.class.getName();

	private static final String MENU_LABEL = "Match size";

	public ZoomFitContributionItem(final ActionRegistry registry) {
		super(CONTRIBUTION_ID, MENU_LABEL);
		setActions(new IAction[] { registry.getAction(GEFActionConstants.MATCH_WIDTH),
				registry.getAction(GEFActionConstants.MATCH_HEIGHT) });
	}
}
