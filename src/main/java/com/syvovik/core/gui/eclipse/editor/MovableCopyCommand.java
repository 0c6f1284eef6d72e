package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.MovableReportElement;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.commands.Command;

/**
 * A copied element: the copy is taken when the element is copied; {@link #paste} gives the command that puts a copy
 * of it in a container (a paste), and undo takes it out again.
 */
public class MovableCopyCommand extends Command {

	private final ChildReportElement copy;

	/** How many pastes of the copy stand (done and not undone); the next one lands 10 further from the original. */
	private final int[] standing;

	private final IReportElementContainer container;

	/** The size of the container's area: the paste is fitted into it. */
	private final Dimension room;

	private ChildReportElement pasted;

	public MovableCopyCommand(final MovableReportElement element) {
		this(element.getDisplayName(), element.p(), new int[1], null, null);
	}

	private MovableCopyCommand(final String label, final ChildReportElement copy, final int[] standing,
			final IReportElementContainer container, final Dimension room) {
		super(label);
		this.copy = copy;
		this.standing = standing;
		this.container = container;
		this.room = room;
	}

	/**
	 * @return a new command that pastes the same copy in the given container, whose area has the given size: each
	 *         paste is undone on its own and lands below and right of the original and of the pastes that stand, as
	 *         far as the area holds it, so that it is seen
	 */
	MovableCopyCommand paste(final IReportElementContainer target, final Dimension size) {
		return new MovableCopyCommand(getLabel(), copy, standing, target, size);
	}

	@Override
	public boolean canExecute() {
		return container != null;
	}

	@Override
	public void execute() {
		pasted = copy.p();
		final int offset = 10 * (standing[0] + 1);
		final int width = Math.min(copy.getWidth().getValue(), room.width);
		final int height = Math.min(copy.getHeight().getValue(), room.height);
		pasted.setWidth(new Length(width));
		pasted.setHeight(new Length(height));
		pasted.setX(new Length(Math.min(copy.getX().getValue() + offset, room.width - width)));
		pasted.setY(new Length(Math.min(copy.getY().getValue() + offset, room.height - height)));
		redo();
	}

	@Override
	public void redo() {
		container.addElement(pasted);
		standing[0]++;
	}

	@Override
	public void undo() {
		container.removeElement(pasted);
		standing[0]--;
	}
}
