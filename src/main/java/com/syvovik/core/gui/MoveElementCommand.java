/*
 * Moves an element between containers: execute records its old container and coordinates, then
 * redo removes it, sets its new location and adds it to the target; undo runs those steps in
 * reverse.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.MovableReportElement;

import org.eclipse.gef.commands.Command;

/**Moves an element into another container at the given location; undo moves it back.
 */
public final class MoveElementCommand extends Command {

	private final IReportElementContainer target;
	private final MovableReportElement element;
	private final int x;
	private final int y;
	private IReportElementContainer source;
	private Length oldX;
	private Length oldY;

	public MoveElementCommand(final IReportElementContainer target, final MovableReportElement element,
			final int x, final int y) {
		this.target = target;
		this.element = element;
		this.x = x;
		this.y = y;
	}

	@Override
	public boolean canExecute() {
		// Refuses a missing target and a move of an element into itself.
		return target != null && target != element;
	}

	@Override
	public void execute() {
		// Captured in execute rather than redo, so repeated undo and redo cycles keep the first
		// position.
		source = element.getContainer();
		oldX = element.getX();
		oldY = element.getY();
		redo();
	}

	@Override
	public void redo() {
		// An element with no container is only placed and added; undo then only removes it from
		// the target.
		if (source != null) {
			source.removeElement(element);
		}
		element.setX(new Length(x));
		element.setY(new Length(y));
		target.addElement(element);
	}

	@Override
	public void undo() {
		target.removeElement(element);
		element.setX(oldX);
		element.setY(oldY);
		if (source != null) {
			source.addElement(element);
		}
	}
}
