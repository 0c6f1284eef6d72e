/*
 * execute and undo both flip whatever position the group holds when they are called, so undo
 * restores the earlier state only if nothing else changed it in between. The label is fixed by the
 * position captured at construction: START gives the move-to-end label and any other value the
 * move-to-start label.
 */
package com.syvovik.core.gui;

import com.syvovik.core.MessageKey;
import com.syvovik.model.structure.crosstab.ICrosstabGroup;
import com.syvovik.model.structure.enums.CrosstabGroupTotalPosition;

import org.eclipse.gef.commands.Command;

/**
 * Toggles the total position of a crosstab group between start and end.
 */
public final class ToggleCrosstabTotalPositionCommand extends Command {

	private final ICrosstabGroup group;
	private final CrosstabGroupTotalPosition originalPosition;

	public ToggleCrosstabTotalPositionCommand(ICrosstabGroup group) {
		this.group = group;
		this.originalPosition = group.getTotalPosition();
	}

	@Override
	public void execute() {
		group.setTotalPosition(oppositePosition(group.getTotalPosition()));
	}

	private static CrosstabGroupTotalPosition oppositePosition(CrosstabGroupTotalPosition position) {
		// Any value other than START maps to START, so END and START swap, and a null position
		// also yields START.
		return position == CrosstabGroupTotalPosition.START ? CrosstabGroupTotalPosition.END : CrosstabGroupTotalPosition.START;
	}

	@Override
	public void undo() {
		group.setTotalPosition(oppositePosition(group.getTotalPosition()));
	}

	@Override
	public String getLabel() {
		return originalPosition == CrosstabGroupTotalPosition.START ? MessageKey.CROSSTAB_MOVE_TOTAL_END_COMMAND.getMessage() : MessageKey.CROSSTAB_MOVE_TOTAL_START_COMMAND.getMessage();
	}
}
