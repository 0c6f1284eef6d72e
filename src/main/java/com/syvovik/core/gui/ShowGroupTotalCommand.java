/*
 * Undoable command for a crosstab group: execute sets its show-total flag to true and undo sets it
 * to false, with no earlier value recorded.
 */
package com.syvovik.core.gui;

import com.syvovik.core.CoreMessages;
import com.syvovik.model.structure.crosstab.ICrosstabGroup;

import org.eclipse.gef.commands.Command;

public final class ShowGroupTotalCommand extends Command {
	private final ICrosstabGroup group;

	public ShowGroupTotalCommand(ICrosstabGroup group) {
		super(CoreMessages.CROSSTAB_SHOW_GROUP_TOTAL_COMMAND.getMessage());
		this.group = group;
	}

	public void execute() {
		group.setShowTotal(true);
	}

	public void undo() {
		group.setShowTotal(false);
	}
}
