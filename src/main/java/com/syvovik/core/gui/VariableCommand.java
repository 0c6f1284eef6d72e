/*
 * Undoable command that removes a variable from a template's variable collection on execute and
 * adds the same instance back on undo.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.Variable;

import org.eclipse.gef.commands.Command;

public final class VariableCommand extends Command {

	private final Variable variable;

	private final ReportTemplate.Variables variables;

	public VariableCommand(ReportTemplate.Variables variables, Variable variable) {
		this.variables = variables;
		this.variable = variable;
	}

	@Override
	public void execute() {
		variables.removeVariable(variable);
	}

	@Override
	public void undo() {
		// Undo adds back the Variable object kept in the field; GEF's default redo runs execute
		// again, removing it once more.
		variables.addVariable(variable);
	}

}
