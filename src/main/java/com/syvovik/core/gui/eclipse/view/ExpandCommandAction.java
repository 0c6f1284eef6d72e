package com.syvovik.core.gui.eclipse.view;

import com.syvovik.model.structure.IdentifierCollection;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.TypedIdentifier;

import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.actions.SelectionProviderAction;

/**
 * Moves the selected field, parameter or variable one place up in its collection (the order of the fields is the
 * order of the columns read, that of the parameters the order they are prompted in), through the command stack.
 * System-defined identifiers keep their place.
 */
public class ExpandCommandAction extends SelectionProviderAction {

	private final TreeViewer viewer;

	private final CommandStack commandStack;

	private final int offset;

	public ExpandCommandAction(final TreeViewer viewer, final ReportTemplate template, final CommandStack commandStack) {
		this(viewer, commandStack, "Move Up", -1);
	}

	ExpandCommandAction(final TreeViewer viewer, final CommandStack commandStack, final String text, final int offset) {
		super(viewer, text);
		setToolTipText(text);
		this.viewer = viewer;
		this.commandStack = commandStack;
		this.offset = offset;
		selectionChanged(getStructuredSelection());
	}

	@Override
	public void selectionChanged(final IStructuredSelection selection) {
		setEnabled(getNeighbour(selection) != null);
	}

	/** The identifier the selected one changes places with, or null when it cannot move. */
	private TypedIdentifier getNeighbour(final IStructuredSelection selection) {
		if (selection.size() != 1 || !(selection.getFirstElement() instanceof TypedIdentifier)) {
			return null;
		}
		TypedIdentifier identifier = (TypedIdentifier) selection.getFirstElement();
		IdentifierCollection<?> collection = identifier.getCollection();
		if (collection == null || identifier.isSystemDefined()) {
			return null;
		}
		List<?> identifiers = collection.getIdentifiers();
		int index = identifiers.indexOf(identifier) + offset;
		if (index < 0 || index >= identifiers.size()) {
			return null;
		}
		TypedIdentifier neighbour = (TypedIdentifier) identifiers.get(index);
		return neighbour.isSystemDefined() ? null : neighbour;
	}

	@Override
	public void run() {
		IStructuredSelection selection = getStructuredSelection();
		TypedIdentifier neighbour = getNeighbour(selection);
		if (neighbour == null) {
			return;
		}
		TypedIdentifier identifier = (TypedIdentifier) selection.getFirstElement();
		commandStack.execute(new SwapCommand(identifier.getCollection(), identifier, neighbour, getText()));
		viewer.refresh(identifier.getCollection());
		viewer.setSelection(new StructuredSelection(identifier), true);
	}

	/** Exchanges the places of two identifiers of a collection. */
	static final class SwapCommand extends Command {

		@SuppressWarnings("rawtypes")
		private final IdentifierCollection collection;

		private final TypedIdentifier first;

		private final TypedIdentifier second;

		SwapCommand(final IdentifierCollection<?> collection, final TypedIdentifier first, final TypedIdentifier second,
				final String label) {
			super(label);
			this.collection = collection;
			this.first = first;
			this.second = second;
		}

		@Override
		@SuppressWarnings("unchecked")
		public void execute() {
			collection.swap(first, second);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void undo() {
			collection.swap(second, first);
		}
	}
}
