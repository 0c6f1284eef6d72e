/*
 * Undoable command that adds a signed delta to a column's width and subtracts it again on undo.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.components.table.IColumn;

import org.eclipse.gef.commands.Command;

/**Changes the width of a table column by a delta.
 */
public final class ResizeColumnCommand extends Command {

	private final IColumn column;
	private final int delta;

	public ResizeColumnCommand(final IColumn column, final int delta) {
		this.column = column;
		this.delta = delta;
	}

	@Override
	public boolean canExecute() {
		// Refuses a delta that would make the width negative, for example width 40 with delta -50.
		return column.getWidth() + delta >= 0;
	}

	@Override
	public void execute() {
		column.setWidth(column.getWidth() + delta);
	}

	@Override
	public void undo() {
		// Undo subtracts instead of restoring a saved width, so it assumes the width has not
		// changed since execute.
		column.setWidth(column.getWidth() - delta);
	}
}
