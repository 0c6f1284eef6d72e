/*
 * Undoable command that sets the evaluation group of an element's group object to a chosen group's
 * name, or clears it to null when no group is given.
 */
package com.syvovik;

import com.syvovik.model.structure.IGroup;
import com.syvovik.model.structure.ReportElement;

import org.eclipse.gef.commands.Command;

class ChangeGroupCommand extends Command {
	final ElementController owner;
	private final ReportElement	element;
	private final IGroup		group;
	private String			oldGroup;

	ChangeGroupCommand(ElementController elementController, String string, ReportElement element, IGroup group) {
		super(string);
		owner = elementController;
		this.element = element;
		this.group = group;
	}

	public void execute() {
		// The previous value is captured here rather than in the constructor, so each execute
		// records whatever is current at that moment for undo to restore.
		oldGroup = owner.getGroupOf(element).getEvaluationGroup();
		owner.getGroupOf(element).setEvaluationGroup(group == null ? null : group.getName());
	}

	public void undo() {
		owner.getGroupOf(element).setEvaluationGroup(oldGroup);
	}
}
