/*
 * Inserts a new group column beside a chosen column without moving that column. The constructor
 * builds the group, whose parent is the chosen column's parent and which holds two fresh 50-wide
 * plain columns sized from the chosen column. execute and undo both read that parent to choose
 * between the table's top-level list and a parent group's list.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.components.table.IColumn;
import com.syvovik.model.structure.components.table.IGroupColumn;
import com.syvovik.model.structure.components.table.IPlainColumn;
import com.syvovik.model.structure.components.table.ITableComponent;
import com.syvovik.model.structure.components.table.impl.GroupColumn;
import com.syvovik.model.structure.components.table.impl.PlainColumn;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class GroupColumnCommand extends Command {

	private final ITableComponent table;

	private IColumn column;
	private IColumn newColumn;
	/**
	 * Only AFTER shifts the index; any other value inserts at the chosen column's own index, ahead
	 * of it.
	 */
	private ChartRegistry position;

	public GroupColumnCommand(IColumn column, String label, ChartRegistry position) {
		super(label);
		this.column = column;
		this.position = position;
		this.table = column.getTable();
		// The group is built once here, so repeated execute and undo reuse the same instance.
		newColumn = buildGroupColumn();
	}

	@Override
	public void execute() {
		IColumn newParent = newColumn.getParent();
		if (newParent == null) {
			// The index is computed at execute time, so it reflects the list as it is then.
			table.addColumn(newColumn, indexOfPosition(table.getColumns()));
		} else if (newParent instanceof IGroupColumn) {
			((IGroupColumn) newParent).addColumn(newColumn, indexOfPosition(((IGroupColumn) newParent).getColumns()));
		}
	}

	@Override
	public void undo() {
		IColumn newParent = newColumn.getParent();
		// Uses the parent set at construction, so the group is removed from the same list execute
		// added it to.
		if (newParent == null) {
			table.removeColumn(newColumn);
		} else if (newParent instanceof IGroupColumn) {
			((IGroupColumn) newParent).removeColumn(newColumn);
		}
	}

	private int indexOfPosition(List<?> columns) {
		// indexOf gives -1 when the column is absent from the list; AFTER then turns that into 0.
		int idx = columns.indexOf(column);
		switch (position) {
		case AFTER:
			// With columns [a, b, c] and chosen column b, AFTER gives 2 and any other value gives
			// 1.
			idx++;
			break;

		default:
			break;
		}
		return idx;
	}

	private IColumn buildGroupColumn() {
		GroupColumn column = new GroupColumn(table, this.column.getParent());
		int dim = this.column.getTableHeaderHeight();
		// The group section and each child's section each get half the height, so together they
		// come close to the original: 25 gives 12 + 12 = 24; a zero height marks the section
		// empty.
		column.getTableHeader().setHeight(dim / 2);
		column.getTableHeader().setEmpty(dim == 0);

		dim = this.column.getTableFooterHeight();
		column.getTableFooter().setHeight(dim / 2);
		column.getTableFooter().setEmpty(dim == 0);

		dim = this.column.getColumnHeaderHeight();
		column.getColumnHeader().setHeight(dim / 2);
		column.getColumnHeader().setEmpty(dim == 0);

		dim = this.column.getColumnFooterHeight();
		column.getColumnFooter().setHeight(dim / 2);
		column.getColumnFooter().setEmpty(dim == 0);

		// Exactly two plain children are created.
		for (int i = 0; i < 2; i++) {
			IColumn item = buildPlainColumn(column);
			column.addColumn(item);
		}
		return column;
	}

	private IColumn buildPlainColumn(IColumn column) {
		PlainColumn item = new PlainColumn(table, column);
		item.setWidth(50);
		int dim = this.column.getTableHeaderHeight();
		item.getTableHeader().setHeight(dim / 2);
		item.getTableHeader().setEmpty(dim == 0);
		dim = this.column.getTableFooterHeight();
		item.getTableFooter().setHeight(dim / 2);
		item.getTableFooter().setEmpty(dim == 0);
		// Unlike the other sections, the detail cell is not halved: it copies the full detail
		// height of the chosen column's first leaf.
		dim = this.countLeafWidth(this.column);
		item.getDetailCell().setHeight(dim);
		dim = this.column.getColumnHeaderHeight();
		item.getColumnHeader().setHeight(dim / 2);
		item.getColumnHeader().setEmpty(dim == 0);
		dim = this.column.getColumnFooterHeight();
		item.getColumnFooter().setHeight(dim / 2);
		item.getColumnFooter().setEmpty(dim == 0);
		return item;
	}

	/**
	 * Returns a detail cell height: a plain column's own, or for a group the value of its first
	 * child, recursing down the first-child chain; a group with no children yields 0.
	 */
	private int countLeafWidth(IColumn column) {
		int width = 0;
		if (column instanceof IPlainColumn) {
			width = ((IPlainColumn) column).getDetailCell().getHeight();
		} else {
			for (Object item : ((IGroupColumn) column).getColumns()) {
				width = countLeafWidth((IColumn) item);
				// The break stops after the first child, so only the leftmost branch is followed.
				break;
			}
		}
		return width;
	}
}
