/*
 * Builds the Contents view page of one report editor and keeps it in step with the template's
 * document. createControl sets up what the other methods use: the multi-select tree viewer with
 * its drag support and selection listener, the action group and the context menu. It also
 * registers the element listener on the document. setActionBars, refresh and updateSelection then
 * work through the viewer and action group stored there, and dispose removes the listener again.
 * The context menu is emptied and refilled from the action group each time it opens, and it is
 * registered with the site so that it can be extended.
 */
package com.syvovik.core.gui.eclipse.view;

import com.syvovik.core.gui.eclipse.IdentifierViewers;
import com.syvovik.core.gui.eclipse.JasperExpressionTransfer;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.ReportTemplate;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.IContributedContentsView;

/**
 * The page of the Contents view for one report editor: the tree of the template's fields, parameters, variables,
 * groups and data sets, with the actions that add, edit, delete and reorder them. Its items can be dragged as
 * expressions onto the report.
 */
public class PageAdapterType extends GlobalState implements IAdaptable {

	/** The editor whose template the page shows. */
	final IWorkbenchPart part;

	private final ReportTemplate template;

	private final CommandStack commandStack;

	/**
	 * Constructed with the page; added to the template's document in createControl and removed in
	 * dispose.
	 */
	private final ElementChangeListener elementListener = new ElementChangeListener(this);

	private TreeViewer viewer;

	private TemplateActionGroup actionGroup;

	public PageAdapterType(final IWorkbenchPart part, final ReportTemplate template, final CommandStack commandStack) {
		this.part = part;
		this.template = template;
		this.commandStack = commandStack;
	}

	@Override
	public void createControl(final Composite parent) {
		viewer = new TreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		IdentifierViewers.setUpTreeViewer(viewer, template);
		// Dragging offers the selected items only as JasperExpressionTransfer data, with copy or
		// move allowed.
		viewer.addDragSupport(DND.DROP_COPY | DND.DROP_MOVE, new Transfer[] { JasperExpressionTransfer.getInstance() },
				new TreeDragListener(viewer));
		viewer.addSelectionChangedListener(new SelectionSyncListener(this));
		actionGroup = new TemplateActionGroup(template, viewer, commandStack);

		MenuManager menuManager = new MenuManager("#PopupMenu");
		// The menu is emptied before each showing and the listener refills it from the action
		// group, so its items match the selection at that moment.
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(new IMenuListener() {
			@Override
			public void menuAboutToShow(final IMenuManager manager) {
				actionGroup.fillContextMenu(manager);
			}
		});
		Menu menu = menuManager.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);
		// Registering under the plug-in id plus ".contents", with the viewer as selection
		// provider, lets entries be added to this menu from outside the page.
		getSite().registerContextMenu(ReportingCorePlugin.PLUGIN_ID + ".contents", menuManager, viewer);
		getSite().setSelectionProvider(viewer);

		template.getDocument().addReportElementListener(elementListener);
	}

	@Override
	public Control getControl() {
		// Null until createControl has run.
		return viewer == null ? null : viewer.getControl();
	}

	@Override
	public void setFocus() {
		if (viewer != null && !viewer.getControl().isDisposed()) {
			viewer.getControl().setFocus();
		}
	}

	@Override
	public void setActionBars(final IActionBars actionBars) {
		// actionGroup is created in createControl, so this needs createControl to have run first.
		actionGroup.fillActionBars(actionBars);
		actionBars.updateActionBars();
	}

	/** Shows the template's identifiers again, keeping the expanded items. */
	public void refresh() {
		// Nothing to do before createControl has run or after the tree's widget is disposed.
		if (viewer == null || viewer.getControl().isDisposed()) {
			return;
		}
		// The expanded items are read before the refresh and set again after it, so the tree keeps
		// its open branches; the action group then re-reads its properties.
		Object[] expanded = viewer.getExpandedElements();
		viewer.refresh();
		viewer.setExpandedElements(expanded);
		actionGroup.refreshProperties();
	}

	@Override
	void updateSelection() {
		if (actionGroup != null) {
			actionGroup.refreshProperties();
		}
	}

	@Override
	public <T> T getAdapter(final Class<T> adapter) {
		// Only IContributedContentsView gets an adapter; every other type yields null.
		if (adapter == IContributedContentsView.class) {
			return adapter.cast(new ContributedPartProvider(this));
		}
		return null;
	}

	@Override
	public void dispose() {
		template.getDocument().removeReportElementListener(elementListener);
		if (actionGroup != null) {
			actionGroup.dispose();
		}
		super.dispose();
	}
}
