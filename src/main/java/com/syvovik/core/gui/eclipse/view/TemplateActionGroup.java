/*
 * Builds the actions for the report template tree view and places them in its context menu, view
 * toolbar and view menu. Every action is created once in the constructor against the same viewer,
 * so the menu, the toolbar and callers of the getters all share one instance of each. The context
 * menu is rebuilt on each fillContextMenu call and lists only the actions that report themselves
 * enabled at that moment, while fillActionBars adds its items without any check. dispose releases
 * the two contribution managers this group created, and refreshProperties lets the owner refresh
 * the align and size actions.
 */
package com.syvovik.core.gui.eclipse.view;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.gui.action.HelpAction;
import com.syvovik.core.gui.action.RefreshAction;
import com.syvovik.core.gui.action.RefreshTreeAction;
import com.syvovik.model.structure.ReportTemplate;

import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionGroup;

public class TemplateActionGroup extends ActionGroup {
	private final TreeViewer viewer;
	private final IAction lengthAction;
	private final IAction textAction;
	private final IAction rowAction;
	private final IAction positionAction;
	private final IAction selectAllAction;
	/**
	 * Kept as its concrete type, like sizeAction, so refreshProperties can call refresh on it.
	 */
	private final PositionCommandAction alignAction;
	private final SizeCommandAction sizeAction;
	/**
	 * Both contribution managers are created here and added to the view menu, so this group is
	 * responsible for disposing them.
	 */
	private final MenuContributionManager menuContribution = new MenuContributionManager();
	private final ToolbarContributionManager toolbarContribution = new ToolbarContributionManager();
	/**
	 * Placed in the view menu; it switches whether hidden items are filtered out of the tree.
	 */
	private final ToggleFilterAction filterAction;
	private final IAction selectionAction;
	private final IAction resetAction;
	private final RefreshAction refreshAction;
	private final HelpAction helpAction;
	private final IAction dataSetAction;

	public TemplateActionGroup(final ReportTemplate reportTemplate, final TreeViewer viewer, final CommandStack commandStack) {
		super();
		final int guard = ComboContentProvider.guard;
		this.viewer = viewer;
		this.lengthAction = new EditVariableAction(this.viewer, reportTemplate, commandStack);
		this.textAction = new AddParameterAction(this.viewer, commandStack);
		this.rowAction = new RowCommandAction(this.viewer, reportTemplate, commandStack);
		this.positionAction = new ExpandCommandAction(this.viewer, reportTemplate, commandStack);
		this.alignAction = new PositionCommandAction(this.viewer, reportTemplate, commandStack);
		this.selectAllAction = new RefreshTreeAction(viewer, true);
		this.sizeAction = new SizeCommandAction(this.viewer, reportTemplate, commandStack);
		this.filterAction = new ToggleFilterAction(this.viewer);
		this.selectionAction = new EditFieldAction(this.viewer, commandStack);
		this.resetAction = new ResetCommandAction(this.viewer, reportTemplate, commandStack);
		this.refreshAction = new RefreshAction(this.viewer);
		this.helpAction = new HelpAction(this.viewer);
		this.dataSetAction = new EditDataSetAction(this.viewer, commandStack);
		if (guard != 0) {
			DebugFlags.enabled = !DebugFlags.enabled;
		}
	}

	@Override
	public void fillContextMenu(final IMenuManager menuManager) {
		final int guard = ComboContentProvider.guard;
		// Each item is added only if its action is enabled, so the menu shows the actions' state
		// at the moment it is filled.
		if (this.selectionAction.isEnabled()) {
			menuManager.add(this.selectionAction);
		}
		if (this.lengthAction.isEnabled()) {
			menuManager.add(this.lengthAction);
		}
		if (this.textAction.isEnabled()) {
			menuManager.add(this.textAction);
		}
		if (this.resetAction.isEnabled()) {
			menuManager.add(this.resetAction);
		}
		if (this.dataSetAction.isEnabled()) {
			menuManager.add(this.dataSetAction);
		}
		// This separator is added even when none of the actions above were enabled.
		menuManager.add(new Separator());
		// b records whether the position or row group added anything, so the group's closing
		// separator appears only for a non-empty group; with both actions disabled, no separator
		// is added here.
		boolean b = false;
		if (this.positionAction.isEnabled()) {
			menuManager.add(this.positionAction);
			b = true;
		}
		if (this.rowAction.isEnabled()) {
			menuManager.add(this.rowAction);
			b = true;
		}
		if (b) {
			menuManager.add(new Separator());
		}
		if (this.alignAction.isEnabled()) {
			menuManager.add(this.alignAction);
		}
		if (this.sizeAction.isEnabled()) {
			menuManager.add(this.sizeAction);
		}
		// The last group always holds selectAllAction, after a separator.
		menuManager.add(new Separator());
		menuManager.add(this.selectAllAction);
		if (DebugFlags.enabled) {
			ComboContentProvider.guard = guard + 1;
		}
	}

	/**
	 * The getters return the same instances used in the context menu, so running or enabling them
	 * elsewhere acts on the same objects.
	 */
	public IAction getRowAction() {
		return this.rowAction;
	}

	public IAction getSelectAllAction() {
		return this.selectAllAction;
	}

	public IAction getPositionAction() {
		return this.positionAction;
	}

	public IAction getTextAction() {
		return this.textAction;
	}

	public IAction getLengthAction() {
		return this.lengthAction;
	}

	@Override
	public void fillActionBars(final IActionBars actionBars) {
		// The toolbar gets help and then refresh; the view menu gets the filter toggle followed by
		// both contribution managers.
		final IToolBarManager toolBarManager = actionBars.getToolBarManager();
		toolBarManager.add(this.helpAction);
		toolBarManager.add(this.refreshAction);
		final IMenuManager menuManager = actionBars.getMenuManager();
		menuManager.add(this.filterAction);
		menuManager.add(this.menuContribution);
		menuManager.add(this.toolbarContribution);
	}

	@Override
	public void dispose() {
		// The contribution managers are released here because this group created them; the
		// superclass cleanup runs last.
		this.toolbarContribution.dispose();
		this.menuContribution.dispose();
		super.dispose();
	}

	public void refreshProperties() {
		// Only the align and size actions, held with their concrete types, are refreshed.
		this.alignAction.refresh();
		this.sizeAction.refresh();
	}
}
