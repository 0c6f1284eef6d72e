/*
 * Command that adds an element, obtained from a dragged child's p(), to a container at a drop
 * position. Execute calls the container's a with that instance, and undo calls b with the same
 * instance.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.MovableReportElement;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;

public final class CloneElementCommand extends Command {

	private final MovableReportElement element;
	private final IReportElementContainer container;

	public CloneElementCommand(final ChildReportElement _draggableElement,
			final Point _calculateMovePosition,
			final IReportElementContainer _from) {
		this.container = _from;

		// The element is obtained and positioned once, in the constructor, so every redo re-adds
		// the same instance at the same position rather than making a new one.
		element = (MovableReportElement) _draggableElement.p();

		// The x of the computed move position goes to b and the y goes to a, each wrapped in a
		// Length.
		element.b(new Length(_calculateMovePosition.x));
		element.a(new Length(_calculateMovePosition.y));
	}

	@Override
	public void execute() {
		container.a(element);
	}

	@Override
	public void undo() {
		container.b(element);
	}
}
