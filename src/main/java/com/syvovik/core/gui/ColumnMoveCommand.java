package com.syvovik.core.gui;

import com.syvovik.model.structure.components.table.IColumn;
import com.syvovik.model.structure.components.table.IGroupColumn;
import com.syvovik.model.structure.components.table.IPlainColumn;
import com.syvovik.model.structure.components.table.ITableComponent;
import com.syvovik.model.structure.components.table.impl.PlainColumn;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.commands.Command;

/**
 * This command inserts a new column into a table, before or after an existing column.
 * 
 */
public final class ColumnMoveCommand extends Command {
	private final ITableComponent wrappedColumn;

	private IColumn column;

	private IColumn newColumn;

	private ColumnPosition position;

	/**
	 * Creates a new instance of <code>ColumnMoveCommand</code>
	 * @param column the column next to which the new column is inserted
	 * @param label the command label
	 * @param position the position of the new column relative to <code>column</code>
	 */
	public ColumnMoveCommand(IColumn column, String label, ColumnPosition position) {
		super(label);

		this.column = column;
		this.position = position;

		wrappedColumn = this.column.getTable();

		newColumn = createNewColumn();
	}

	@Override
	public void execute() {
		IColumn targetParent = newColumn.getParent();

		if (targetParent == null) {
			wrappedColumn.addColumn(newColumn, computeTargetIndex(wrappedColumn.getColumns()));
		} else if (targetParent instanceof IGroupColumn) {
			((IGroupColumn) targetParent).addColumn(newColumn, computeTargetIndex(((IGroupColumn) targetParent).getColumns()));
		}
	}

	@Override
	public void undo() {
		wrappedColumn.removeColumn(newColumn);
	}

	private int computeTargetIndex(List<IColumn> targetColumns) {
		int index = targetColumns.indexOf(column);

		switch (position) {
			case AFTER:
				index++;
				break;
		}

		return index;
	}

	private IColumn createNewColumn() {
		PlainColumn targetColumn = new PlainColumn(wrappedColumn, column.getParent());

		int moved = column.getTableHeaderHeight();

		((IPlainColumn) targetColumn).getTableHeader().setHeight(moved);
		((IPlainColumn) targetColumn).getTableHeader().setEmpty(moved == 0);

		moved = column.getTableFooterHeight();

		((IPlainColumn) targetColumn).getTableFooter().setHeight(moved);
		((IPlainColumn) targetColumn).getTableFooter().setEmpty(moved == 0);

		moved = findLeafIndex(column);

		((IPlainColumn) targetColumn).getDetailCell().setHeight(moved);

		moved = column.getColumnHeaderHeight();

		((IPlainColumn) targetColumn).getColumnHeader().setHeight(moved);
		((IPlainColumn) targetColumn).getColumnHeader().setEmpty(moved == 0);

		moved = column.getColumnFooterHeight();

		((IPlainColumn) targetColumn).getColumnFooter().setHeight(moved);
		((IPlainColumn) targetColumn).getColumnFooter().setEmpty(moved == 0);

		return targetColumn;
	}

	// detail cell height of the first plain column found under the given column
	private int findLeafIndex(IColumn templateColumn) {
		int index = 0;

		if (templateColumn instanceof IPlainColumn) {
			index = ((IPlainColumn) templateColumn).getDetailCell().getHeight();

			if (!ColumnShiftDirection.flag) {
				return index;
			}
		}

		for (Iterator<IColumn> it = ((IGroupColumn) templateColumn).getColumns().iterator(); it.hasNext();) {
			index = findLeafIndex(it.next());

			break;
		}

		return index;
	}
}
