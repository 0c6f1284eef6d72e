/*
 * A table element that keeps its top level columns in a live ColumnList and acts as that list's
 * owner, so each add, remove or replace fires COLUMNS and clears the parent of an added column.
 * Adding goes to the group column named as the column's parent when there is one; removal finds
 * the holding group by a depth first search. It also holds the dataset run that feeds the table's
 * rows.
 */
package com.syvovik.model.structure.components.table.impl;

import java.util.List;

import com.syvovik.model.structure.ResizableReportElement;
import com.syvovik.model.structure.basic.IComponent;
import com.syvovik.model.structure.components.table.IColumn;
import com.syvovik.model.structure.components.table.IGroupColumn;
import com.syvovik.model.structure.components.table.ITableComponent;

/** The table component element. */
public class TableComponent extends ResizableReportElement implements ITableComponent, IComponent, ColumnList.Owner {

	private final ColumnList columns = new ColumnList(this);

	@Override
	public List<IColumn> getColumns() {
		return columns;
	}

	@Override
	public void addColumn(final IColumn column, final int index) {
		// A column whose parent is a group goes into that group; otherwise it is inserted at the
		// clamped index, so index 10 in a list of 3 becomes 3, and a column already present is
		// moved.
		if (column.getParent() instanceof IGroupColumn) {
			((IGroupColumn) column.getParent()).addColumn(column, index);
		} else {
			columns.insert(index, column);
		}
	}

	@Override
	public void removeColumn(final IColumn column) {
		// The list's remove(Object) goes through remove(int), so a top level hit fires COLUMNS; a
		// column found nowhere is left alone.
		if (!columns.remove(column)) {
			IGroupColumn group = findGroup(columns, column);
			if (group != null) {
				group.removeColumn(column);
			}
		}
	}

	/** The group column, among the given columns and their descendants, that holds the column. */
	private static IGroupColumn findGroup(final List<IColumn> columns, final IColumn column) {
		// Each group's direct columns are checked before descending into it, and the first holding
		// group found is returned.
		for (IColumn c : columns) {
			if (c instanceof IGroupColumn) {
				IGroupColumn group = (IGroupColumn) c;
				if (group.getColumns().contains(column)) {
					return group;
				}
				IGroupColumn found = findGroup(group.getColumns(), column);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Override
	public void columnAdded(final IColumn column) {
		// A top level column has no parent group.
		if (column instanceof AbstractColumn) {
			((AbstractColumn) column).setParent(null);
		}
		firePropertyEvent(ITableComponent.Properties.COLUMNS, null, column);
	}

	@Override
	public void columnRemoved(final IColumn column) {
		firePropertyEvent(ITableComponent.Properties.COLUMNS, column, null);
	}

	@Override
	public void columnReplaced(final IColumn oldColumn, final IColumn newColumn) {
		if (newColumn instanceof AbstractColumn) {
			((AbstractColumn) newColumn).setParent(null);
		}
		firePropertyEvent(ITableComponent.Properties.COLUMNS, oldColumn, newColumn);
	}

	@Override
	public String getDisplayName() {
		return "Table";
	}

	private com.syvovik.model.structure.DatasetRun datasetRun;

	/** The run of the sub dataset whose rows fill the table's detail cells. */
	public com.syvovik.model.structure.DatasetRun getDatasetRun() {
		return datasetRun;
	}

	public void setDatasetRun(final com.syvovik.model.structure.DatasetRun datasetRun) {
		com.syvovik.model.structure.DatasetRun old = this.datasetRun;
		this.datasetRun = datasetRun;
		// The event uses the dataset run id of IDatasetDefinition, not an id of this table's own
		// Properties.
		firePropertyChange(com.syvovik.model.structure.IDatasetDefinition.Properties.DATASET_RUN, old, datasetRun);
	}
}
