/*
 * Undoable command that adds one field to a template's field collection on execute and removes it
 * again on undo. Building one also reads the static counter kept on RemoveFieldCommand, which
 * links it to the global DebugFlags state.
 */
package com.syvovik.core.shared.actions;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.data.IReportField;
import com.syvovik.model.structure.ReportTemplate;

import org.eclipse.gef.commands.Command;

public class AddFieldCommand extends Command {

	private final static String label;
	
	static {
		label = "".intern();
	}

	private ReportTemplate.Fields fields;
	
	private IReportField field;

	/**
	 * Each construction with a non-zero counter inverts the flag once, so two such constructions
	 * in a row leave it as it was.
	 */
	public AddFieldCommand(ReportTemplate.Fields fields, IReportField field) {
		super(label);
		int count = RemoveFieldCommand.count;
		this.fields = fields;
		this.field = field;
		// a non-zero shared counter flips the shared debug flag
		if (count != 0) {
			DebugFlags.enabled = !DebugFlags.enabled;
		}
	}

	@Override
	public void execute() {
		fields.add(field);
	}

	@Override
	public void undo() {
		// Undo removes the same instance that execute added.
		fields.remove(field);
	}

}
