/*
 * The container and index are captured on execute, and redo and undo reuse them rather than asking
 * the element again.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.MovableReportElement;

import org.eclipse.gef.commands.Command;

/**Removes an element from its container; undo puts it back at its former index.
 */
public final class DeleteElementCommand extends Command {

	private final MovableReportElement element;
	private IReportElementContainer container;
	private int index = -1;

	public DeleteElementCommand(final MovableReportElement element) {
		this.element = element;
	}

	@Override
	public boolean canExecute() {
		return element.getContainer() != null;
	}

	@Override
	public void execute() {
		container = element.getContainer();
		// The index is read before the removal, while the element is still in the list.
		index = container.indexOf(element);
		container.removeElement(element);
	}

	@Override
	public void redo() {
		container.removeElement(element);
	}

	@Override
	public void undo() {
		// The index is capped at the list size: with index 5 and only 3 elements left, the element
		// goes in at 3, the end.
		container.insertElement(element, Math.min(index, container.getElements().size()));
	}
}
