/*
 * Undoable command that adds one variable to a template's variables and removes it again on undo.
 * Redo uses Command's default behaviour, which runs execute again.
 */
package com.syvovik.core;

import com.syvovik.model.structure.ReportTemplate.Variables;
import com.syvovik.model.structure.Variable;

import org.eclipse.gef.commands.Command;

public class VariableCommand extends Command {

	private final Variable variable;
	private final Variables variables;

	public VariableCommand(Variable variable, Variables variables) {
		this.variable = variable;
		this.variables = variables;
	}

	@Override
	public void execute() {
		variables.add(variable);
	}

	@Override
	public void undo() {
		variables.remove(variable);
	}
}
