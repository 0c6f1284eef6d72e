package com.syvovik.core.gui.eclipse.view;

import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchActionConstants;

/**
 * The group of a view menu where other plug-ins contribute their menu items.
 */
public class MenuContributionManager extends Separator {

	public MenuContributionManager() {
		super(IWorkbenchActionConstants.MB_ADDITIONS);
	}
}
