package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.gui.ReportLayoutEditPolicy;
import com.syvovik.model.structure.IReportElementContainer;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Pastes the elements last copied or cut (the copy commands {@link CopyElementAction} leaves in the
 * {@link EditorListenerRegistry}) into the selected band or container of this editor's report (the one that holds
 * the selected element), in one undoable command.
 */
public final class PasteAction extends SelectionAction {

	public PasteAction(final IWorkbenchPart part) {
		super(part);
		setId(ActionFactory.PASTE.getId());
		setText("Paste");
		setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_PASTE));
	}

	@Override
	protected boolean calculateEnabled() {
		return !EditorListenerRegistry.getInstance().getContents().isEmpty() && getTarget() != null;
	}

	/** @return the part of the selected container that takes new elements (a band...) or of the selected element's */
	private GraphicalEditPart getTarget() {
		final List<?> selected = getSelectedObjects();
		Object part = selected.isEmpty() ? null : selected.get(selected.size() - 1);
		while (part instanceof EditPart
				&& !(((EditPart) part).getEditPolicy(EditPolicy.LAYOUT_ROLE) instanceof ReportLayoutEditPolicy)) {
			part = ((EditPart) part).getParent();
		}
		return part instanceof GraphicalEditPart ? (GraphicalEditPart) part : null;
	}

	@Override
	public void run() {
		final CompoundCommand paste = new CompoundCommand(getText());
		final GraphicalEditPart target = getTarget();
		for (final Object copy : EditorListenerRegistry.getInstance().getContents()) {
			paste.add(((MovableCopyCommand) copy).paste((IReportElementContainer) target.getModel(),
					target.getContentPane().getClientArea().getSize()));
		}
		execute(paste);
	}
}
