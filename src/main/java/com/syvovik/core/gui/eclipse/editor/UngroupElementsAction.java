/*
 * Ungroups the group that holds the first selected element by running an ungroup command on the
 * editor's command stack with all of the group's elements.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.gui.UngroupElementsCommand;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IElementGroup;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Action to ungroup the group of the selected elements: its elements take its place in its container.
 */
public final class UngroupElementsAction extends SelectionAction {

	public final static String ID = UngroupElementsAction.class.getName();

	public UngroupElementsAction(IWorkbenchPart part) {
		super(part);
		setId(ID);
		setText("Ungroup");
	}

	@Override
	protected boolean calculateEnabled() {
		final List<?> selected = getSelectedObjects();
		// Only the first selected object is tested; the rest of the selection neither enables nor
		// blocks the action.
		return !selected.isEmpty() && selected.get(0) instanceof EditPart
				&& ((EditPart) selected.get(0)).getModel() instanceof ChildReportElement
				&& ((ChildReportElement) ((EditPart) selected.get(0)).getModel()).getParent() instanceof IElementGroup;
	}

	@Override
	public void run() {
		final IElementGroup group = (IElementGroup) ((ChildReportElement) ((EditPart) getSelectedObjects().get(0))
				.getModel()).getParent();
		// The group's elements are cast one by one into a typed list for the command.
		final List<ChildReportElement> elements = new ArrayList<ChildReportElement>();
		for (final Object element : group.getGroupElements()) {
			elements.add((ChildReportElement) element);
		}
		// The command stack comes from the workbench part's adapter, so undo reaches the editor's
		// own history.
		final CommandStack cs = (CommandStack) getWorkbenchPart().getAdapter(CommandStack.class);
		cs.execute(new UngroupElementsCommand(elements));
	}
}
