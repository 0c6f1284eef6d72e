/*
 * Undoable GEF command on one report element's evaluation group, reached through the controller's
 * getGroupable. execute clears the group. undo sets the group back to the name of the group given
 * at construction, or to null when none was given.
 */
package com.syvovik;

import com.syvovik.model.structure.IGroup;
import com.syvovik.model.structure.ReportElement;

import org.eclipse.gef.commands.Command;

class SetGroupCommand extends Command {
	private final ReportElement element;
	private final IGroup group;
	final ElementController owner;

	SetGroupCommand(final ElementController controller, final String label, final ReportElement element, final IGroup group) {
		super(label);
		this.owner = controller;
		this.element = element;
		this.group = group;
	}

	/**
	 * Detaches the element from its group; undo restores the previous group.
	 */
	public void execute() {
		owner.getGroupable(element).setEvaluationGroup(null);
	}

	public void undo() {
		owner.getGroupable(element).setEvaluationGroup(group == null ? null : group.getName());
	}
}
