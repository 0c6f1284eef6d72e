/*
 * Calls the container's moveElement with -1 to move a child element, and undoes by moving it back
 * to the index it had when the command was constructed.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;

import org.eclipse.gef.commands.Command;

public final class SendToBackCommand extends Command {

	private final ChildReportElement element;

	private final int index;

	public SendToBackCommand(final ChildReportElement element) {
		this.element = element;
		// The index is captured here rather than in execute, so the command must be built while
		// the element is still at its original position for undo to put it back there.
		index = element.getContainer().indexOf(element);
	}

	@Override
	public void execute() {
		element.getContainer().moveElement(element, -1);
	}

	@Override
	public void undo() {
		element.getContainer().moveElement(element, index);
	}
}
