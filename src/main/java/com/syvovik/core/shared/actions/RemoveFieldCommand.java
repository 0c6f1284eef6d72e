/*
 * Mirror of AddFieldCommand: execute removes one field from the template's fields and undo adds
 * the same field back.
 */
package com.syvovik.core.shared.actions;

import com.syvovik.model.data.IReportField;
import com.syvovik.model.structure.ReportTemplate;

import org.eclipse.gef.commands.Command;

public final class RemoveFieldCommand extends Command {

	private final IReportField field;
	
	private final ReportTemplate.Fields fields;
	
	/**
	 * This mutable static counter is shared by all instances; AddParameterCommand raises it while
	 * DebugFlags.enabled is set, and AddFieldCommand reads it.
	 */
	static public int count;

	public RemoveFieldCommand(ReportTemplate.Fields fields, IReportField field) {
		this.fields = fields;
		this.field = field;
	}

	@Override
	public void execute() {
		fields.remove(field);
	}

	@Override
	public void undo() {
		fields.add(field);
	}
}
