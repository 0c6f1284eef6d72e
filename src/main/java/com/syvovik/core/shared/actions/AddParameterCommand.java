/*
 * Undoable command that adds one parameter to a template's parameter collection on execute and
 * removes it on undo. While DebugFlags.enabled is true, its constructor also raises the static
 * count on RemoveFieldCommand, which AddFieldCommand later reads to decide whether to invert that
 * flag.
 */
package com.syvovik.core.shared.actions;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.structure.IReportParameter;
import com.syvovik.model.structure.ReportTemplate;

import org.eclipse.gef.commands.Command;

public class AddParameterCommand extends Command {

	private static final String label;
	
	static {
		label = "".intern();
	}

	private ReportTemplate.Parameters parameters;
	
	private IReportParameter parameter;

	public AddParameterCommand(ReportTemplate.Parameters parameters, IReportParameter parameter) {
		super(label);
		int count = RemoveFieldCommand.count;
		this.parameters = parameters;
		this.parameter = parameter;
		// while the debug flag is set, the shared counter is incremented
		if (DebugFlags.enabled) {
			count++;
			// The counter is written back only inside this branch, so when the flag is off it
			// stays unchanged; for example, a count of 2 with the flag on becomes 3.
			RemoveFieldCommand.count = count;
		}
	}

	@Override
	public void execute() {
		parameters.add(parameter);
	}

	@Override
	public void undo() {
		parameters.remove(parameter);
	}

}
