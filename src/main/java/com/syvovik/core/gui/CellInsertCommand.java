package com.syvovik.core.gui;

import com.syvovik.model.structure.components.table.ITableCell;

import org.eclipse.gef.commands.Command;

/**Changes the height of a table cell by the delta of a drag on its bottom edge.
 */
public final class CellInsertCommand extends Command {

	private final ITableCell cell;
	private final int delta;

	public CellInsertCommand(final ITableCell cell, final int delta) {
		this.cell = cell;
		this.delta = delta;
	}

	@Override
	public boolean canExecute() {
		return cell.getHeight() + delta >= 0;
	}

	@Override
	public void execute() {
		cell.setHeight(cell.getHeight() + delta);
	}

	@Override
	public void undo() {
		cell.setHeight(cell.getHeight() - delta);
	}
}
