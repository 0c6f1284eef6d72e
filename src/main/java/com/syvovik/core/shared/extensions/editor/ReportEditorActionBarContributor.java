/*
 * Builds the menus, toolbar and status line for the report editor from retarget actions, which the
 * workbench points at the handlers of whichever editor part is active. The field initializers and
 * the constructor create the action objects, and the base class's buildActions registers them by
 * id. The menu and toolbar methods then place those same instances, or look them up by id through
 * getAction. Most menu entries go into one named group, which must already exist in the target
 * menu. Menu ids, group names and labels come from a static string table, read by index through a
 * nested holder class.
 */
package com.syvovik.core.shared.extensions.editor;

import com.syvovik.core.gui.action.ViewToggleRetargetFactory;
import com.syvovik.core.gui.action.TextStyleRetargetFactory;
import com.syvovik.core.gui.action.ValidateTemplateAction;
import com.syvovik.core.gui.eclipse.editor.MeasurementUnit;
import com.syvovik.core.gui.eclipse.editor.MoveBackwardAction;
import com.syvovik.core.gui.eclipse.editor.MoveForwardAction;
import com.syvovik.core.gui.eclipse.editor.AlignGroupRetargetFactory;
import com.syvovik.core.gui.eclipse.editor.SelectionOrderRetargetFactory;
import com.syvovik.core.gui.eclipse.editor.AlignBottomAction;
import com.syvovik.core.gui.eclipse.editor.AlignHCenterAction;
import com.syvovik.core.gui.eclipse.editor.AlignVCenterAction;
import com.syvovik.core.gui.eclipse.editor.TextAlignRetargetFactory;
import com.syvovik.core.gui.eclipse.editor.RulerRetargetFactory;
import com.syvovik.core.gui.eclipse.editor.GuideRetargetFactory;
import com.syvovik.core.gui.eclipse.editor.CrosstabGroupMenu;
import com.syvovik.core.gui.eclipse.editor.ZoomInContributionItem;
import com.syvovik.core.gui.eclipse.editor.ZoomFitContributionItem;
import com.syvovik.core.gui.eclipse.editor.GridVisibilityRetargetFactory;
import com.syvovik.core.gui.eclipse.editor.NewDataSetAction;
import com.syvovik.core.gui.eclipse.editor.StylesAction;
import com.syvovik.core.gui.eclipse.editor.MeasurementUnitAction;
import com.syvovik.core.gui.eclipse.editor.UnitStatusLineItem;
import com.syvovik.core.gui.eclipse.editor.UngroupElementsAction;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.internal.GEFMessages;
import org.eclipse.gef.ui.actions.ActionBarContributor;
import org.eclipse.gef.ui.actions.AlignmentRetargetAction;
import org.eclipse.gef.ui.actions.DeleteRetargetAction;
import org.eclipse.gef.ui.actions.MatchHeightRetargetAction;
import org.eclipse.gef.ui.actions.MatchWidthRetargetAction;
import org.eclipse.gef.ui.actions.RedoRetargetAction;
import org.eclipse.gef.ui.actions.UndoRetargetAction;
import org.eclipse.gef.ui.actions.ZoomComboContributionItem;
import org.eclipse.gef.ui.actions.ZoomInRetargetAction;
import org.eclipse.gef.ui.actions.ZoomOutRetargetAction;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.RetargetAction;

/**
 * Action Bar Contributor for the report editor
 */
public final class ReportEditorActionBarContributor extends
		ActionBarContributor {

	/**
	 * Only read through LABELS by fixed index, so the order of entries is part of the contract.
	 */
	private static final String[] TEXTS;

	static {
		// Index 0 is the top menu id, 1 the edit menu path, 2 the top menu label, 3 the group
		// every menu item is appended to, 4 to 6 GEF toggle action ids, and 7 to 10 submenu
		// labels. Inserting or reordering an entry silently shifts every later constant in LABELS.
		TEXTS = new String[] { "com.syvovik.reporting.menu", "edit", "&Report",
				"additions", "org.eclipse.gef.toggle_snapto_geometry", "org.eclipse.gef.toggle_grid_visibility",
				"org.eclipse.gef.toggle_ruler_visibility", "Alignment",
				"Text Alignment", "Zoom", "Units" };
	}

	/**
	 * XOR-decodes an obfuscated string constant.
	 */
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 22;
				break;
			case 1:
				key = 69;
				break;
			case 2:
				key = 103;
				break;
			case 3:
				key = 77;
				break;
			default:
				key = 73;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Its constants are assigned when LABELS is first used, which happens after the outer static
	 * block has already filled TEXTS.
	 */
	private final static class LABELS {

		public final static String TOPMENU = TEXTS[0];
		public final static String EDIT_MENU = TEXTS[1];
		public final static String TOPMENU_LABEL = TEXTS[2];
		public final static String VIEW_OPTS_MENU = TEXTS[3];
		/**
		 * These three ids are given to the checkbox retarget actions in buildActions and are
		 * looked up again with getAction in addViewMenuItems, so both sides must use the same
		 * constant.
		 */
		public final static String SNAP_TO_GRID = TEXTS[4];
		public final static String SHOW_GRID = TEXTS[5];
		public final static String SHOW_RULER = TEXTS[6];
		public final static String ALIGNMENT_MENU = TEXTS[7];
		public final static String TEXT_ALIGNMENT = TEXTS[8];
		public final static String ZOOM_MENU = TEXTS[9];
		public final static String UNITS_MENU = TEXTS[10];

		private LABELS() {
		}
	}
	
	/**
	 * The six alignment actions differ only in their draw2d direction: LEFT, CENTER and RIGHT are
	 * horizontal, while TOP, MIDDLE and BOTTOM are vertical.
	 */
	private final RetargetAction alignmentBottom = new AlignmentRetargetAction(
			PositionConstants.BOTTOM);
	private final RetargetAction alignmentCenterH = new AlignmentRetargetAction(
			PositionConstants.CENTER);
	private final RetargetAction alignmentLeft = new AlignmentRetargetAction(
			PositionConstants.LEFT);
	private final RetargetAction alignmentCenterV = new AlignmentRetargetAction(
			PositionConstants.MIDDLE);
	private final RetargetAction alignmentRight = new AlignmentRetargetAction(
			PositionConstants.RIGHT);
	private final RetargetAction alignmentTop = new AlignmentRetargetAction(
			PositionConstants.TOP);

	private final RetargetAction alignBottomAction = AlignBottomAction
			.createAction();
	private final RetargetAction ungroup = new RetargetAction(UngroupElementsAction.ID, "Ungroup");
	private final RetargetAction textStyle = TextStyleRetargetFactory
			.createRetargetAction();
	private final RetargetAction alignHCenterAction = AlignHCenterAction
			.createAction();
	private final RetargetAction textAlign = TextAlignRetargetFactory
			.createRetargetAction();
	private final RetargetAction gridVisibility = GridVisibilityRetargetFactory
			.createRetargetAction();
	
	private final RetargetAction newDataSetAction = NewDataSetAction.createRetargetAction();
	private final RetargetAction stylesAction = StylesAction
			.createRetargetAction();
	private final RetargetAction matchHeight = new MatchHeightRetargetAction();
	private final RetargetAction matchWidth = new MatchWidthRetargetAction();
	private final RetargetAction moveBackward = MoveBackwardAction
			.createAction();
	private final RetargetAction moveForward = MoveForwardAction
			.createAction();
	private final RetargetAction alignGroup = AlignGroupRetargetFactory
			.createRetargetAction();
	private final RetargetAction selectionOrder = SelectionOrderRetargetFactory
			.createRetargetAction();
	private final RetargetAction ruler = RulerRetargetFactory
			.createRetargetAction();
	private final RetargetAction guide = GuideRetargetFactory
			.createRetargetAction();
	private final RetargetAction validateTemplate = ValidateTemplateAction
			.createRetargetAction();
	private final RetargetAction viewToggle = ViewToggleRetargetFactory
			.createRetargetAction();
	
	private final RetargetAction alignVCenterAction = AlignVCenterAction
			.createAction();
	private final RetargetAction zoomIn = new ZoomInRetargetAction();
	private final RetargetAction zoomOut = new ZoomOutRetargetAction();
	/**
	 * Assigned in the constructor rather than inline because its length depends on the number of
	 * MeasurementUnit values.
	 */
	private final RetargetAction[] unitActions;

	/**
	 * Creates a new instance.
	 */
	public ReportEditorActionBarContributor() {

		// Field initializers have already run at this point. One action is created per enum value,
		// in declaration order, and that order becomes the order of the Units submenu. For
		// example, three units give a three-element array filled at indices 0, 1 and 2.
		MeasurementUnit[] mUnits = MeasurementUnit.values();

		unitActions = new RetargetAction[mUnits.length];

		for (int i = 0; i < mUnits.length; i++) {

			MeasurementUnit dhMeasUnit = mUnits[i];

			unitActions[i] = MeasurementUnitAction
					.createRetargetAction(dhMeasUnit);
		}
	}

	/**
	 * @see org.eclipse.gef.ui.actions.ActionBarContributor#contributeToMenu(org.eclipse.jface.action.IMenuManager)
	 */
	@Override
	public void contributeToMenu(IMenuManager manager) {

		// The alignment items are appended into the additions group of this menu. appendToGroup
		// does not create a missing group, so the found menu must already contain it.
		IMenuManager editMenu = manager.findMenuUsingPath(LABELS.EDIT_MENU);

		addAlignmentItems(editMenu);

		// An existing top menu is reused as is. A new one gets a GroupMarker with the group name
		// first, so the appendToGroup calls in addViewMenuItems can find their group. It is then
		// placed right after the edit menu.
		IMenuManager jasperMenu = manager.findMenuUsingPath(LABELS.TOPMENU);
		if (jasperMenu == null) {
			jasperMenu = new MenuManager(LABELS.TOPMENU_LABEL,
					LABELS.TOPMENU);
			jasperMenu.add(new GroupMarker(LABELS.VIEW_OPTS_MENU));
			manager.insertAfter(LABELS.EDIT_MENU, jasperMenu);
		}
		addViewMenuItems(jasperMenu);
	}

	@Override
	public void contributeToToolBar(IToolBarManager toolBarManager) {
		// getAction resolves ids against the registry filled by buildActions, which the base class
		// runs before asking for contributions.
		toolBarManager.add(getAction(ActionFactory.UNDO.getId()));
		toolBarManager.add(getAction(ActionFactory.REDO.getId()));
		toolBarManager.add(new Separator());

		toolBarManager.add(getAction(ActionFactory.DELETE.getId()));
		toolBarManager.add(new Separator());

		// These three items receive the action registry and take their actions from it, rather
		// than from the fields here.
		toolBarManager
				.add(new ZoomInContributionItem(getActionRegistry()));
		toolBarManager.add(new CrosstabGroupMenu(getActionRegistry()));
		toolBarManager.add(new ZoomFitContributionItem(getActionRegistry()));
		toolBarManager.add(new Separator());
		
		// These are the same instances registered in buildActions, so they follow the active part
		// just as the menu copies do.
		toolBarManager.add(gridVisibility);
		toolBarManager.add(stylesAction);
		toolBarManager.add(validateTemplate);
		toolBarManager.add(viewToggle);
		toolBarManager.add(new Separator());
		
		toolBarManager.add(zoomIn);
		toolBarManager.add(zoomOut);
		// The page lets the combo follow the active part's zoom manager. The three strings add
		// fit-all, fit-height and fit-width choices next to the numeric zoom levels.
		ZoomComboContributionItem zc = new ZoomComboContributionItem(
				getPage(), new String[]{
					ZoomManager.FIT_ALL, ZoomManager.FIT_HEIGHT,
					ZoomManager.FIT_WIDTH });
		toolBarManager.add(zc);
	}

	/**
	 * Adds the alignment, matching and arrangement actions to the given menu.
	 * 
	 * @param menu
	 *            The MenuManager
	 */
	private void addAlignmentItems(IMenuManager menu) {

		// Add as items in menu
		menu.appendToGroup(LABELS.VIEW_OPTS_MENU, gridVisibility);
		menu.appendToGroup(LABELS.VIEW_OPTS_MENU, stylesAction);
		menu.appendToGroup(LABELS.VIEW_OPTS_MENU, new Separator());

		// A new submenu is built on each call, holding the horizontal trio and the vertical trio
		// split by a separator. It is appended to the group as a single entry.
		MenuManager submenu = new MenuManager(
				LABELS.ALIGNMENT_MENU);
		submenu.add(alignmentLeft);
		submenu.add(alignmentCenterH);
		submenu.add(alignmentRight);
		submenu.add(new Separator());
		submenu.add(alignmentTop);
		submenu.add(alignmentCenterV);
		submenu.add(alignmentBottom);
		menu.appendToGroup(LABELS.VIEW_OPTS_MENU, submenu);

		// The variable is reused for a second, independent submenu. Its contents are the field
		// actions listed below, not the six alignment actions.
		submenu = new MenuManager(
				LABELS.TEXT_ALIGNMENT);
		submenu.add(textAlign);
		submenu.add(alignHCenterAction);
		submenu.add(ruler);
		submenu.add(new Separator());
		submenu.add(guide);
		submenu.add(alignBottomAction);
		submenu.add(alignVCenterAction);
		menu.appendToGroup(LABELS.VIEW_OPTS_MENU, submenu);

		// Separators within the group split it into visual blocks: view options, the two submenus,
		// size matching, then ordering and grouping.
		menu.appendToGroup(LABELS.VIEW_OPTS_MENU, new Separator());

		menu.appendToGroup(LABELS.VIEW_OPTS_MENU, matchWidth);
		menu.appendToGroup(LABELS.VIEW_OPTS_MENU, matchHeight);
		menu.appendToGroup(LABELS.VIEW_OPTS_MENU, new Separator());

		menu.appendToGroup(LABELS.VIEW_OPTS_MENU, selectionOrder);
		menu.appendToGroup(LABELS.VIEW_OPTS_MENU, moveForward);
		menu.appendToGroup(LABELS.VIEW_OPTS_MENU, moveBackward);
		menu.appendToGroup(LABELS.VIEW_OPTS_MENU, alignGroup);
		menu.appendToGroup(LABELS.VIEW_OPTS_MENU, textStyle);
		menu.appendToGroup(LABELS.VIEW_OPTS_MENU, ungroup);
		menu.appendToGroup(LABELS.VIEW_OPTS_MENU, new Separator());
	}

	/**
	 * Adds the unit, ruler, grid and zoom items to the given menu.
	 * 
	 * @param menu
	 *            The MenuManager
	 */
	private void addViewMenuItems(IMenuManager menu) {

		// The entries appear in the same order as unitActions, which follows the enum's
		// declaration order.
		IMenuManager submenu = new MenuManager(LABELS.UNITS_MENU);
		for (int i = 0; i < unitActions.length; i++) {
			submenu.add(unitActions[i]);
		}

		menu.appendToGroup(LABELS.VIEW_OPTS_MENU, submenu);
		menu.appendToGroup(LABELS.VIEW_OPTS_MENU, new Separator());

		// These checkbox actions exist only in the registry, created in buildActions, so they are
		// fetched by id rather than through a field.
		menu.appendToGroup(LABELS.VIEW_OPTS_MENU,
				getAction(LABELS.SHOW_RULER));
		menu.appendToGroup(LABELS.VIEW_OPTS_MENU,
				getAction(LABELS.SHOW_GRID));
		menu.appendToGroup(LABELS.VIEW_OPTS_MENU,
				getAction(LABELS.SNAP_TO_GRID));
		menu.appendToGroup(LABELS.VIEW_OPTS_MENU, new Separator());
		menu.appendToGroup(LABELS.VIEW_OPTS_MENU, new Separator());

		// zoomIn and zoomOut are also on the toolbar, so a single action instance is shown in two
		// places and stays in sync across both.
		menu.appendToGroup(LABELS.VIEW_OPTS_MENU, newDataSetAction);
		submenu = new MenuManager(LABELS.ZOOM_MENU);
		submenu.add(zoomIn);
		submenu.add(zoomOut);
		menu.appendToGroup(LABELS.VIEW_OPTS_MENU, submenu);
	}

	@Override
	protected void buildActions() {

		// The cast assumes the workbench factories return retarget actions for COPY, PASTE and
		// CUT. These three are registered but never placed on any bar here.
		addRetargetAction((RetargetAction) ActionFactory.COPY
				.create(getPage().getWorkbenchWindow()));
		addRetargetAction((RetargetAction) ActionFactory.PASTE
				.create(getPage().getWorkbenchWindow()));
		addRetargetAction((RetargetAction) ActionFactory.CUT
				.create(getPage().getWorkbenchWindow()));

		addRetargetAction(new UndoRetargetAction());
		addRetargetAction(new RedoRetargetAction());

		addRetargetAction(new DeleteRetargetAction());
		addRetargetAction(matchWidth);
		addRetargetAction(matchHeight);
		// The three toggle actions are created as checkboxes, so their checked state comes from
		// the handler of the active editor. Their ids are the same LABELS constants used later
		// with getAction.
		addRetargetAction(new RetargetAction(LABELS.SHOW_RULER,
				GEFMessages.ToggleRulerVisibility_Label,
				IAction.AS_CHECK_BOX));

		addRetargetAction(new RetargetAction(LABELS.SNAP_TO_GRID,
				GEFMessages.ToggleSnapToGeometry_Label,
				IAction.AS_CHECK_BOX));

		addRetargetAction(new RetargetAction(LABELS.SHOW_GRID,
				GEFMessages.ToggleGrid_Label, IAction.AS_CHECK_BOX));

		addRetargetAction(zoomIn);
		addRetargetAction(zoomOut);

		// Every action field in this class is passed to addRetargetAction somewhere in this
		// method. That call stores the action in the registry and lets it track the active part.
		addRetargetAction(alignmentLeft);
		addRetargetAction(alignmentCenterH);
		addRetargetAction(alignmentRight);
		addRetargetAction(alignmentTop);
		addRetargetAction(alignmentCenterV);
		addRetargetAction(alignmentBottom);

		addRetargetAction(textAlign);
		addRetargetAction(ruler);
		addRetargetAction(guide);
		addRetargetAction(alignBottomAction);
		addRetargetAction(alignVCenterAction);
		addRetargetAction(alignGroup);
		addRetargetAction(selectionOrder);
		addRetargetAction(moveForward);
		addRetargetAction(moveBackward);
		addRetargetAction(alignHCenterAction);
		addRetargetAction(validateTemplate);

		addRetargetAction(viewToggle);

		addRetargetAction(textStyle);
		addRetargetAction(ungroup);
		addRetargetAction(gridVisibility);
		addRetargetAction(stylesAction);
		addRetargetAction(newDataSetAction);
		
		// This loop depends on the constructor having already filled unitActions, which holds
		// because construction finishes before the base class calls buildActions.
		for(RetargetAction unitAction : unitActions){
			addRetargetAction(unitAction);
		}		
	}

	@Override
	public void contributeToStatusLine(IStatusLineManager iStatusLineManager) {
		// A new status line item is added on each call.
		iStatusLineManager.add(new UnitStatusLineItem());
	}

	/**
	 * @see org.eclipse.gef.ui.actions.ActionBarContributor#declareGlobalActionKeys()
	 */
	@Override
	protected void declareGlobalActionKeys() {
		// Only the undo id is declared. The base class binds global action handlers from the
		// active editor for declared ids only; redo and delete stay as plain retarget actions.
		addGlobalActionKey(ActionFactory.UNDO.getId());
	}
}
