package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.MovableReportElement;

import org.eclipse.gef.commands.Command;

/**
 * A copied element: the copy is taken when the element is copied; {@link #paste} gives the command that puts a copy
 * of it in a container (a paste), and undo takes it out again.
 */
public class MovableCopyCommand extends Command {

	private final ChildReportElement copy;

	private final IReportElementContainer container;

	private ChildReportElement pasted;

	public MovableCopyCommand(final MovableReportElement element) {
		this(element.getDisplayName(), element.p(), null);
	}

	private MovableCopyCommand(final String label, final ChildReportElement copy,
			final IReportElementContainer container) {
		super(label);
		this.copy = copy;
		this.container = container;
	}

	/**
	 * @return a new command that pastes the same copy in the given container: each paste is undone on its own and
	 *         lands a little below and right of the last one, so that it is seen
	 */
	MovableCopyCommand paste(final IReportElementContainer target) {
		copy.setX(copy.getX().plus(10));
		copy.setY(copy.getY().plus(10));
		return new MovableCopyCommand(getLabel(), copy, target);
	}

	@Override
	public boolean canExecute() {
		return container != null;
	}

	@Override
	public void execute() {
		pasted = copy.p();
		container.addElement(pasted);
	}

	@Override
	public void redo() {
		container.addElement(pasted);
	}

	@Override
	public void undo() {
		container.removeElement(pasted);
	}
}
