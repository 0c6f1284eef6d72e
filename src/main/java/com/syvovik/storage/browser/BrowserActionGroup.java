/*
 * Builds the context menu for the storage browser view's tree. The constructor creates the actions
 * against the view's TreeViewer and registers the RenameAction as a selection listener on that
 * viewer. dispose removes that listener again. Each time the menu is filled, only the actions
 * enabled at that moment are added, in groups set apart by separators.
 */
package com.syvovik.storage.browser;

import com.syvovik.core.shared.extensions.action.NewReportSimpleAction;
import com.syvovik.storage.browser.view.BrowserView;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionGroup;

public class BrowserActionGroup extends ActionGroup {

	private final BrowserView browserView;
	private final IAction renameAction;
	private final IAction newReportAction;
	private final IAction deleteAction;
	private final IAction propertiesAction;
	private final RenameAction selectionListener;
	
	public BrowserActionGroup(final BrowserView view) {
		this.browserView = view;
		this.newReportAction = new NewReportSimpleAction();
		TreeViewer viewer = view.getViewer();
		// The one RenameAction instance serves as the selection listener, as a menu entry, and as
		// an argument to the NewFolderAction.
		this.selectionListener = new RenameAction(viewer.getTree().getShell(), viewer);
		this.renameAction = new NewFolderAction(browserView.getViewer(), selectionListener);
		view.getViewer().addSelectionChangedListener(selectionListener);
		this.deleteAction = new DeleteAction(viewer);
		this.propertiesAction = new PropertiesAction(viewer);
	}

	@Override
	public void dispose() {
		// Undoes the registration made in the constructor, so the viewer stops notifying the
		// action once the group is disposed.
		browserView.getViewer().removeSelectionChangedListener(selectionListener);
		super.dispose();
	}

	@Override
	public void fillActionBars(IActionBars actionBars) {
	}
	
	@Override
	public void fillContextMenu(IMenuManager menu) {
		addIfEnabled(menu, newReportAction);
		
		addIfEnabled(menu, renameAction);
		
		menu.add(new Separator());
		addIfEnabled(menu, deleteAction);
		addIfEnabled(menu, selectionListener);
		menu.add(new Separator());
		addIfEnabled(menu, propertiesAction);

	}

	public void reset() {
	}
	
	public IAction getDeleteAction() {
		return deleteAction;
	}
	
	public IAction getPropertiesAction() {
		return propertiesAction;
	}

	public RenameAction getSelectionListener() {
		return selectionListener;
	}
	
	/**
	 * Checks the enabled state each time the menu is filled, so the same action can appear in one
	 * menu and be absent from the next.
	 */
	private void addIfEnabled(IMenuManager manager, IAction action) {
		if (action.isEnabled()) {
			manager.add(action);
		}
	}
}
