package com.syvovik.storage.browser;

import com.syvovik.core.gui.action.RefreshAction;
import com.syvovik.storage.browser.view.BrowserView;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IActionBars;

/**
 * The actions of the storage browser view: those of its context menu (new report, new folder, rename, delete,
 * properties), the refresh of the tree and the switch that shows or hides the files that are not reports.
 */
public class BrowserActions extends BrowserActionGroup {

	private final IAction refreshAction;

	private final ShowHideNonReportAction showHideAction;

	public BrowserActions(final BrowserView view) {
		super(view);
		this.refreshAction = new RefreshAction(view.getViewer());
		this.showHideAction = new ShowHideNonReportAction(view);
	}

	@Override
	public void fillActionBars(final IActionBars actionBars) {
		super.fillActionBars(actionBars);
		IToolBarManager toolBar = actionBars.getToolBarManager();
		toolBar.add(showHideAction);
		toolBar.add(refreshAction);
		actionBars.getMenuManager().add(showHideAction);
		actionBars.updateActionBars();
	}

	@Override
	public void fillContextMenu(final IMenuManager menu) {
		super.fillContextMenu(menu);
		menu.add(new Separator());
		menu.add(refreshAction);
	}

	public IAction getRenameAction() {
		return getSelectionListener();
	}

	public IAction getRefreshAction() {
		return refreshAction;
	}

	/** Brings the actions in line with the view (after the non-report files were shown or hidden). */
	public void update() {
		showHideAction.updateState();
	}
}
