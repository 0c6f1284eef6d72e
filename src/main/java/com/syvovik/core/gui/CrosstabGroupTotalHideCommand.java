/*
 * Undoable command, labelled with a localized message, that hides a crosstab group's total by
 * turning its total visibility off.
 */
package com.syvovik.core.gui;

import com.syvovik.core.MessageKey;
import com.syvovik.model.structure.crosstab.ICrosstabGroup;

import org.eclipse.gef.commands.Command;

public final class CrosstabGroupTotalHideCommand extends Command {
	public CrosstabGroupTotalHideCommand(ICrosstabGroup crosstabGroup) {
		super(MessageKey.CROSSTAB_HIDE_GROUP_TOTAL_COMMAND.getMessage());
		this.group = crosstabGroup;
	}

	public void execute() {
		group.setTotalVisible(false);
	}

	/**
	 * Undo always sets the total visible, so it restores the earlier state only if the total was
	 * visible when execute ran.
	 */
	public void undo() {
		group.setTotalVisible(true);
	}

	private final ICrosstabGroup group;
}
