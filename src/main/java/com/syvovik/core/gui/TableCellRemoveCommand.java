/*
 * Undoable command that removes a table cell by setting its removed flag; undo clears the flag, so
 * the cell object is never detached here.
 */
package com.syvovik.core.gui;

import com.syvovik.core.MessageKey;
import com.syvovik.model.structure.components.table.ITableCell;

import org.eclipse.gef.commands.Command;

public class TableCellRemoveCommand extends Command {
	public TableCellRemoveCommand(ITableCell cell) {
		super(MessageKey.TABLE_REMOVE_CELL_COMMAND.getMessage());
		this.cell = cell;
	}

	public void execute() {
		this.cell.setRemoved(true);
	}

	public void undo() {
		this.cell.setRemoved(false);
	}

	private final ITableCell cell;
}
