/*
 * Swaps a column with its left or right neighbour in the table's column list. Execute records the
 * column's old index, the neighbour's index and the neighbour itself, and undo uses them to write
 * both columns back. Undo therefore depends on a prior execute.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.components.table.IColumn;
import com.syvovik.model.structure.components.table.ITableComponent;

import org.eclipse.gef.commands.Command;

public final class MoveColumnCommand extends Command {

	private IColumn column;

	private ColumnShiftDirection direction;

	private IColumn adjacentColumn;

	private final ITableComponent table;

	int originalIndex;

	int targetIndex;

	public MoveColumnCommand( IColumn column, String label, ColumnShiftDirection direction ) {
		super( label );
		this.column = column;
		this.direction = direction;
		// The table is captured once, at construction, from the column.
		table = this.column.getTable();
	}

	@Override
	public void execute() {
		final boolean flag = ColumnShiftDirection.flag;
		// Index before the directional command
		originalIndex = table.getColumns().indexOf( column );
		locateAdjacent();
		// The two set calls swap the columns: a column at index 2 moved LEFT gets targetIndex 1,
		// it is written to slot 1, and the former column at 1 goes to slot 2.
		table.getColumns().set( targetIndex, column );
		table.getColumns().set( originalIndex, adjacentColumn );
		if ( flag ) {
			GuiFlags.toggled = !GuiFlags.toggled;
		}
	}

	@Override
	public void undo() {
		// Restore order to what it was before the Command
		table.getColumns().set( originalIndex, column );
		table.getColumns().set( targetIndex, adjacentColumn );
	}

	private void locateAdjacent() {

		// The first column cannot move LEFT and the last cannot move RIGHT, because get on index
		// -1 or size() throws IndexOutOfBoundsException.
		targetIndex = direction.equals( ColumnShiftDirection.LEFT ) ? originalIndex - 1 : originalIndex + 1;
		adjacentColumn = (IColumn) table.getColumns().get( targetIndex );

	}

}
