package com.syvovik.core.gui.eclipse.view;

import org.eclipse.jface.action.GroupMarker;
import org.eclipse.ui.IWorkbenchActionConstants;

/**
 * The group at the end of a view menu where other plug-ins contribute the items that close it.
 */
public class ToolbarContributionManager extends GroupMarker {

	public ToolbarContributionManager() {
		super(IWorkbenchActionConstants.MB_ADDITIONS + ".end");
	}
}
