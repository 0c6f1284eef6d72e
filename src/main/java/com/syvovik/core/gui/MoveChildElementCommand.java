/*
 * An undoable command that moves a child report element one position later within its container.
 * The index is read when the command is built, so execute targets that index plus one and undo
 * returns the element to that index.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;

import org.eclipse.gef.commands.Command;

public final class MoveChildElementCommand extends Command {

	private final ChildReportElement element;
	private final int originalIndex;
	
	public MoveChildElementCommand(ChildReportElement element) {
		super(LABEL);
		this.element = element;
		originalIndex = element.getContainer().indexOf(element);
	}

	@Override
	public void execute() {
		element.getContainer().moveChild(element, originalIndex + 1);
	}

	@Override
	public void undo() {
		element.getContainer().moveChild(element, originalIndex);
	}
	
	private static final String LABEL;
	static {
		char ac[] = "".toCharArray();
		for (int i = 0; i < ac.length; i++)
			ac[i] = (char) (ac[i] ^ ")\020\005j\001".charAt(i % 5));
		LABEL = new String(ac).intern();
	}
}
