/*
 * Builds the canvas context menu from actions already held in the editor's action registry, which
 * the constructor receives; it creates no actions itself. The standard GEF groups are set up
 * first. The edit and order actions then go into the undo, copy and edit groups, and two alignment
 * submenus go into the view group. The crosstab and table cell actions go last, into the rest
 * group.
 */
package com.syvovik.core.shared.extensions.editor;

import com.syvovik.core.gui.eclipse.editor.AddColumnGroupAction;
import com.syvovik.core.gui.eclipse.editor.AddRowGroupAction;
import com.syvovik.core.gui.eclipse.editor.AlignBottomAction;
import com.syvovik.core.gui.eclipse.editor.AlignGroupRetargetFactory;
import com.syvovik.core.gui.eclipse.editor.AlignHCenterAction;
import com.syvovik.core.gui.eclipse.editor.AlignVCenterAction;
import com.syvovik.core.gui.eclipse.editor.GroupElementAction;
import com.syvovik.core.gui.eclipse.editor.GuideRetargetFactory;
import com.syvovik.core.gui.eclipse.editor.HideGroupTotalAction;
import com.syvovik.core.gui.eclipse.editor.MoveBackwardAction;
import com.syvovik.core.gui.eclipse.editor.MoveForwardAction;
import com.syvovik.core.gui.eclipse.editor.MoveGroupTotalToEndAction;
import com.syvovik.core.gui.eclipse.editor.RemoveColumnAction;
import com.syvovik.core.gui.eclipse.editor.RestoreCellAction;
import com.syvovik.core.gui.eclipse.editor.RulerRetargetFactory;
import com.syvovik.core.gui.eclipse.editor.SelectionOrderRetargetFactory;
import com.syvovik.core.gui.eclipse.editor.ShiftColumnLeftAction;
import com.syvovik.core.gui.eclipse.editor.ShowGroupTotalAction;
import com.syvovik.core.gui.eclipse.editor.TextAlignRetargetFactory;
import com.syvovik.core.gui.eclipse.editor.UngroupElementsAction;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.ui.actions.ActionFactory;

/**
 * The context menu of the report canvas: the editor's actions on the selection (edit, order, group, alignment, and
 * those of the selected crosstab or table cell when they apply).
 */
final class CanvasContextMenuProvider extends ContextMenuProvider {

	/**
	 * Actions for a selected crosstab or table cell. Unlike the other entries, each of these is
	 * added only when it is enabled for the current selection, and in this array's order.
	 */
	private static final String[] CELL_ACTIONS = { AddColumnGroupAction.ADD_COLUMN_GROUP_ID, AddRowGroupAction.ID,
			ShowGroupTotalAction.ACTION_ID, HideGroupTotalAction.ID, MoveGroupTotalToEndAction.ID,
			RemoveColumnAction.ID, ShiftColumnLeftAction.ID, RestoreCellAction.ID };

	private final ActionRegistry registry;

	CanvasContextMenuProvider(final EditPartViewer viewer, final ActionRegistry registry) {
		super(viewer);
		this.registry = registry;
	}

	@Override
	public void buildContextMenu(final IMenuManager menu) {
		// Must run before any appendToGroup call, because JFace's appendToGroup fails when the
		// named group does not exist in the menu.
		GEFActionConstants.addStandardActionGroups(menu);
		add(menu, GEFActionConstants.GROUP_UNDO, ActionFactory.UNDO.getId(), ActionFactory.REDO.getId());
		add(menu, GEFActionConstants.GROUP_COPY, ActionFactory.COPY.getId(), ActionFactory.CUT.getId(),
				ActionFactory.PASTE.getId());
		add(menu, GEFActionConstants.GROUP_EDIT, ActionFactory.DELETE.getId(), GroupElementAction.ID, UngroupElementsAction.ID,
				SelectionOrderRetargetFactory.ID, MoveForwardAction.ID, MoveBackwardAction.ID,
				AlignGroupRetargetFactory.ID);
		// A submenu has no named groups, so its actions go through add with a null group and are
		// appended in the order listed. The submenu itself is placed in the view group whatever
		// the selection.
		final IMenuManager align = new MenuManager("Align");
		add(align, null, GEFActionConstants.ALIGN_LEFT, GEFActionConstants.ALIGN_CENTER,
				GEFActionConstants.ALIGN_RIGHT, GEFActionConstants.ALIGN_TOP, GEFActionConstants.ALIGN_MIDDLE,
				GEFActionConstants.ALIGN_BOTTOM, GEFActionConstants.MATCH_WIDTH, GEFActionConstants.MATCH_HEIGHT);
		menu.appendToGroup(GEFActionConstants.GROUP_VIEW, align);
		final IMenuManager container = new MenuManager("Align in container");
		add(container, null, TextAlignRetargetFactory.ID, AlignHCenterAction.ID, RulerRetargetFactory.ID,
				GuideRetargetFactory.ID, AlignVCenterAction.ID, AlignBottomAction.ID);
		menu.appendToGroup(GEFActionConstants.GROUP_VIEW, container);
		// GEF rebuilds the menu each time it opens, so this check follows the selection at that
		// moment. Disabled cell actions are left out rather than shown greyed.
		for (final String id : CELL_ACTIONS) {
			final IAction action = registry.getAction(id);
			if (action.isEnabled()) {
				menu.appendToGroup(GEFActionConstants.GROUP_REST, action);
			}
		}
	}

	/**
	 * Fetches each id from the registry in the given order. A null group appends the action to the
	 * end of the manager; otherwise the action goes at the end of the named group.
	 */
	private void add(final IMenuManager menu, final String group, final String... ids) {
		for (final String id : ids) {
			if (group == null) {
				menu.add(registry.getAction(id));
			} else {
				menu.appendToGroup(group, registry.getAction(id));
			}
		}
	}
}
