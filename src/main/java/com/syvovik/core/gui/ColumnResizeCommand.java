/*
 * Undoable command that changes a table column's width by a fixed delta.
 */
package com.syvovik.core.gui;

import com.syvovik.core.CoreMessages;
import com.syvovik.model.structure.components.table.IColumn;

import org.eclipse.gef.commands.Command;

public final class ColumnResizeCommand extends Command {
	private final IColumn column;
	private final int delta;
	private int originalWidth;

	public ColumnResizeCommand(IColumn column, int delta) {
		super(CoreMessages.TABLE_COLUMN_RESIZE_COMMAND.getMessage());
		this.column = column;
		this.delta = delta;
		// Captured once, so execute and undo both work from this width. For example, width 80 with
		// delta -20 executes to 60 and undoes back to 80.
		originalWidth = column.getWidth();
	}

	public void execute() {
		column.setWidth(originalWidth + delta);
	}

	public void undo() {
		column.setWidth(originalWidth);
	}

	@Override
	public boolean canExecute() {
		// Refuses any result of zero or less, e.g. width 30 with delta -30.
		return originalWidth + delta > 0;
	}
}
