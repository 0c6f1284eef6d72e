/*
 * Undoable removal of a column group from its crosstab; the group's position in the column-group
 * list is recorded so undo can put it back at the same place.
 */
package com.syvovik.core.gui;

import com.syvovik.core.MessageKey;
import com.syvovik.model.structure.basic.ICrosstab;
import com.syvovik.model.structure.crosstab.ICrosstabGroup;

import org.eclipse.gef.commands.Command;

public final class CrosstabGroupRemoveCommand extends Command {
	
	private final ICrosstab							crosstab;
	private final ICrosstabGroup							group;
	private int																				index;
	
	public CrosstabGroupRemoveCommand(final ICrosstabGroup group) {
		super(MessageKey.CROSSTAB_REMOVE_COLUMN_GROUP_COMMAND.getMessage());
		crosstab = group.getCrosstab();
		this.group = group;
		// The index is taken when the command is built, not in execute, so undo relies on the list
		// being unchanged until the command runs.
		index = crosstab.getColumnGroups().indexOf(group);
	}
	
	@Override
	public void execute() {
		crosstab.getColumnGroups().remove(group);
	}
	
	@Override
	public void undo() {
		crosstab.getColumnGroups().add(index, group);
	}
}
