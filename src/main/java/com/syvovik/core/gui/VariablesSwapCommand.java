/*
 * Undoable command that swaps two variables in a report template's variable collection. Its label
 * comes from Messages using a key set once when the class loads. Undo calls swap again with the
 * same two variables in reverse argument order.
 */
package com.syvovik.core.gui;

import com.syvovik.core.Messages;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.Variable;

import org.eclipse.gef.commands.Command;

public final class VariablesSwapCommand extends Command {
	private static final String messageKey;

	// the key is stored XOR-masked and decoded once at class load
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 56;
				break;
			case 1:
				key = 85;
				break;
			case 2:
				key = 42;
				break;
			case 3:
				key = 64;
				break;
			default:
				key = 43;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		messageKey = new String(chars).intern();
	}

	private final ReportTemplate.Variables variables;
	private final Variable first;
	private final Variable second;

	public VariablesSwapCommand(ReportTemplate.Variables variables, Variable first, Variable second) {
		// messageKey is set by the static block, which runs before any constructor, so the label
		// lookup can use it here.
		super(Messages.getString(messageKey));
		this.variables = variables;
		this.first = first;
		this.second = second;
	}

	public void execute() {
		variables.swap(first, second);
	}

	public void undo() {
		// The same pair as execute, passed in reverse order.
		variables.swap(second, first);
	}
}
