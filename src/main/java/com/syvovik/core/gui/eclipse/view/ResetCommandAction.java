/*
 * Removes the selected user-declared identifiers from their collections as one undoable step.
 * selectionChanged enables the action only for a non-empty selection in which every item is a
 * TypedIdentifier that has a collection and is not system-defined. run relies on that when it
 * casts each item, then wraps one RemoveCommand per item in a CompoundCommand and executes it.
 * Each RemoveCommand records its identifier's position when it executes, so that undo can put the
 * identifier back there.
 */
package com.syvovik.core.gui.eclipse.view;

import com.syvovik.model.structure.IdentifierCollection;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.TypedIdentifier;

import java.util.Iterator;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionProviderAction;

/**
 * Deletes the selected fields, parameters and variables from their collections, through the command stack. It is
 * enabled only when every selected item is one the user declared (not system-defined).
 */
public class ResetCommandAction extends SelectionProviderAction {

	private final CommandStack commandStack;

	public ResetCommandAction(final TreeViewer viewer, final ReportTemplate template, final CommandStack commandStack) {
		super(viewer, "Delete");
		setToolTipText("Delete");
		ISharedImages images = PlatformUI.getWorkbench().getSharedImages();
		setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
		setDisabledImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE_DISABLED));
		this.commandStack = commandStack;
		selectionChanged(getStructuredSelection());
	}

	@Override
	public void selectionChanged(final IStructuredSelection selection) {
		boolean enabled = !selection.isEmpty();
		// The loop stops at the first item that fails the test, leaving the action disabled.
		for (Iterator<?> i = selection.iterator(); enabled && i.hasNext();) {
			Object element = i.next();
			enabled = element instanceof TypedIdentifier && ((TypedIdentifier) element).getCollection() != null
					&& !((TypedIdentifier) element).isSystemDefined();
		}
		setEnabled(enabled);
	}

	@Override
	public void run() {
		CompoundCommand command = new CompoundCommand(getText());
		for (Iterator<?> i = getStructuredSelection().iterator(); i.hasNext();) {
			TypedIdentifier identifier = (TypedIdentifier) i.next();
			command.add(new RemoveCommand(identifier.getCollection(), identifier));
		}
		// unwrap gives the single RemoveCommand itself when only one item is selected, so the
		// stack then holds that plain command.
		commandStack.execute(command.unwrap());
	}

	/** Removes an identifier from its collection; undo puts it back in its place. */
	static final class RemoveCommand extends Command {

		@SuppressWarnings("rawtypes")
		private final IdentifierCollection collection;

		private final TypedIdentifier identifier;

		private int index;

		RemoveCommand(final IdentifierCollection<?> collection, final TypedIdentifier identifier) {
			this.collection = collection;
			this.identifier = identifier;
		}

		@Override
		@SuppressWarnings("unchecked")
		public void execute() {
			// The index is taken before removal, while later removals in the same compound see the
			// list already shortened. The compound undoes its commands in reverse order, so each
			// saved index applies to the list as it was when that command ran.
			index = collection.getIdentifiers().indexOf(identifier);
			collection.remove(identifier);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void undo() {
			collection.add(identifier);
			java.util.List<?> identifiers = collection.getIdentifiers();
			// If add appends the identifier and the list reflects each swap, the identifier moves
			// back one place per swap until it reaches the saved index. For example, removing b
			// from a, b, c, d saves 1; after the add b sits at 3, and two swaps bring it to 1. The
			// i > 0 bound keeps get(i - 1) inside the list.
			for (int i = identifiers.indexOf(identifier); i > index && i > 0; i--) {
				collection.swap((TypedIdentifier) identifiers.get(i - 1), identifier);
			}
		}
	}
}
