package com.syvovik;

import com.syvovik.model.structure.IGroup;
import com.syvovik.model.structure.ReportElement;

import org.eclipse.gef.commands.Command;

class ChangeGroupCommand extends Command {
	final ElementController this$0;
	private final ReportElement	element;
	private final IGroup		group;

	ChangeGroupCommand(ElementController elementController, String string, ReportElement element, IGroup group) {
		super(string);
		this$0 = elementController;
		this.element = element;
		this.group = group;
	}

	public void execute() {
		this$0.getGroupOf(element).setEvaluationGroup(group == null ? null : group.getName());
	}

	public void undo() {
		this$0.getGroupOf(element).setEvaluationGroup(null);
	}
}
