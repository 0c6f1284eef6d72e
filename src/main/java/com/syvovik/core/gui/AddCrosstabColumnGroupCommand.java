/*
 * Builds an undoable GEF command that adds one new column group to a crosstab. The group object is
 * created once in the constructor, and execute adds and undo removes that same instance, so a redo
 * after an undo re-adds the identical group rather than a new one.
 */
package com.syvovik.core.gui;

import com.syvovik.core.MessageKey;
import com.syvovik.model.structure.basic.ICrosstab;
import com.syvovik.model.structure.impl.crosstab.CrosstabColumnGroup;

import org.eclipse.gef.commands.Command;

public final class AddCrosstabColumnGroupCommand extends Command {
	private final ICrosstab crosstab;
	private final CrosstabColumnGroup columnGroup;
	private static final String label = "column";

	public AddCrosstabColumnGroupCommand(ICrosstab crosstab) {
		super(MessageKey.CROSSTAB_ADD_COLUMN_GROUP_COMMAND.getMessage());
		this.crosstab = crosstab;
		// The name is fixed when the command is built, from the group count at that moment: with
		// two existing groups it becomes "column2", and it keeps that name even if other groups
		// are added before execute runs.
		columnGroup = new CrosstabColumnGroup(new StringBuilder(label).append(crosstab.getColumnGroups().getCount()).toString(), crosstab);
	}

	public void execute() {
		crosstab.getColumnGroups().add(columnGroup);
	}

	public void undo() {
		crosstab.getColumnGroups().remove(columnGroup);
	}
}
