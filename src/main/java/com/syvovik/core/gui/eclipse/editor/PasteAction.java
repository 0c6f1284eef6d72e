package com.syvovik.core.gui.eclipse.editor;

import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Pastes the elements last copied or cut (the copy commands {@link CopyElementAction} leaves in the
 * {@link EditorListenerRegistry}) into the containers they came from, in one undoable command.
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
		return !EditorListenerRegistry.getInstance().getContents().isEmpty();
	}

	@Override
	public void run() {
		final CompoundCommand paste = new CompoundCommand(getText());
		for (final Object copy : EditorListenerRegistry.getInstance().getContents()) {
			paste.add(((MovableCopyCommand) copy).paste());
		}
		execute(paste);
	}
}
