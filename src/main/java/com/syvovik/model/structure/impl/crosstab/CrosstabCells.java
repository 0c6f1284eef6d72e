package com.syvovik.model.structure.impl.crosstab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.syvovik.model.structure.basic.ICrosstab;
import com.syvovik.model.structure.crosstab.ICrosstabCell;
import com.syvovik.model.structure.crosstab.ICrosstabGroup;

/**
 * The data cells of a crosstab, kept in step with its groups: one row of cells for the detail and one for the total of
 * each row group, one column for the detail and one for the total of each column group. A group's cells appear when
 * the group is added and go when it is removed; a group added back gets its cells (and their contents) back.
 */
public class CrosstabCells {

	private final ICrosstab crosstab;

	private final Map<List<ICrosstabGroup>, CrosstabCell> cells = new HashMap<List<ICrosstabGroup>, CrosstabCell>();

	public CrosstabCells(final ICrosstab crosstab) {
		this.crosstab = crosstab;
	}

	/**
	 * The cells row by row, {@code column group count + 1} to a row: the detail first, then the totals from the
	 * innermost group to the outermost.
	 */
	public ICrosstabCell[] getCells() {
		List<ICrosstabGroup> rows = totalGroups(crosstab.getRowGroups());
		List<ICrosstabGroup> columns = totalGroups(crosstab.getColumnGroups());
		List<ICrosstabCell> result = new ArrayList<ICrosstabCell>(rows.size() * columns.size());
		for (ICrosstabGroup row : rows) {
			for (ICrosstabGroup column : columns) {
				result.add(getCell(row, column));
			}
		}
		return result.toArray(new ICrosstabCell[result.size()]);
	}

	/** The cell of the totals of the given groups (null for the detail), made when first asked for. */
	public ICrosstabCell getCell(final ICrosstabGroup rowTotalGroup, final ICrosstabGroup columnTotalGroup) {
		List<ICrosstabGroup> key = new ArrayList<ICrosstabGroup>(2);
		key.add(rowTotalGroup);
		key.add(columnTotalGroup);
		CrosstabCell cell = cells.get(key);
		if (cell == null) {
			cell = new CrosstabCell(crosstab, rowTotalGroup, columnTotalGroup);
			cell.setWidth(columnTotalGroup == null ? innermostHeader(crosstab.getColumnGroups(), true)
					: columnTotalGroup.getTotalHeaderCell().getWidth());
			cell.setHeight(rowTotalGroup == null ? innermostHeader(crosstab.getRowGroups(), false)
					: rowTotalGroup.getTotalHeaderCell().getHeight());
			cells.put(key, cell);
		}
		return cell;
	}

	private static List<ICrosstabGroup> totalGroups(final CrosstabGroupsContainer<ICrosstabGroup> groups) {
		List<ICrosstabGroup> result = new ArrayList<ICrosstabGroup>();
		result.add(null);
		for (int i = groups.size() - 1; i >= 0; i--) {
			result.add(groups.get(i));
		}
		return result;
	}

	private static int innermostHeader(final CrosstabGroupsContainer<ICrosstabGroup> groups, final boolean width) {
		if (groups.isEmpty()) {
			return 0;
		}
		ICrosstabGroup innermost = groups.get(groups.size() - 1);
		return width ? innermost.getHeaderCell().getWidth() : innermost.getHeaderCell().getHeight();
	}
}
