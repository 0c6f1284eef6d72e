package com.syvovik.core.gui;

import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.basic.Break;

import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.gef.commands.Command;

/**
 * Command to define the position for a <code>Break</code>.<br>
 * The command supports undo and redo operations.
 * 
 * @see org.eclipse.gef.commands.Command
 */
public final class BreakPositionCommand extends Command {

	private final Break element;
	private final PrecisionPoint location;
	private final int oldY;
	private final int oldX;
	private static final String commandLabel;

	/**
	 * @param breakElement The element to change
	 * @param theDropPoint Not used
	 * @param toController The new location
	 */
	public BreakPositionCommand(Break breakElement, int theDropPoint,
			PrecisionPoint toController) {
		super(commandLabel);
		this.element = breakElement;
		this.location = toController;
		this.oldY = breakElement.getY().getValue();
		this.oldX = breakElement.getWidth().getValue();
	}

	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		element.setX(new Length(0));
		element.setY(new Length(location.y));

		element.setWidth(new Length(location.x));
		element.setHeight(new Length(1));
	}

	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		element.setX(new Length(0));
		element.setY(new Length(oldY));

		element.setWidth(new Length(oldX));
		element.setHeight(new Length(1));
	}

	static {
		int id = 0;
		char[] cs = "".toCharArray();
		if (cs.length == 1)
			cs[id] = (char) (cs[id] ^ 85);
		else
			while (id < cs.length) {
				cs[id] = (char) (cs[id] ^ "U%\u001b:(".charAt(id % 5));
				id++;
				if (cs.length <= id) {
					break;
				}
			}
		commandLabel = new String(cs).intern();
	}
}
