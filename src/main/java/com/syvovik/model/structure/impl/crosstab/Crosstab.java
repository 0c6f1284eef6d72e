package com.syvovik.model.structure.impl.crosstab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.DatasetRun;
import com.syvovik.model.structure.IBox;
import com.syvovik.model.structure.IBoxContainer;
import com.syvovik.model.structure.IParameterElement;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ResizableReportElement;
import com.syvovik.model.structure.basic.ICrosstab;
import com.syvovik.model.structure.crosstab.ICrosstabCell;
import com.syvovik.model.structure.crosstab.ICrosstabGroup;

/**
 * A crosstab (JRXML {@code <crosstab>}): its row and column groups (outermost first), the header cell at the top left
 * corner, the data cells kept in step with the groups, the measures computed for each cell, the parameters its
 * expressions see and the data set it is filled from (the report's main data set when no dataset run is set).
 */
public class Crosstab extends ResizableReportElement implements ICrosstab, IBoxContainer {

	/** The ids of the crosstab's own properties (those of its groups and cells are theirs). */
	public enum Properties {
		MEASURES, PARAMETERS, PARAMETERS_MAP_EXPRESSION, DATASET_RUN, DATA_PRE_SORTED, REPEAT_COLUMN_HEADERS,
		REPEAT_ROW_HEADERS, COLUMN_BREAK_OFFSET
	}

	private CrosstabGroupsContainer<ICrosstabGroup> rowGroups = new CrosstabGroupsContainer<ICrosstabGroup>();

	private CrosstabGroupsContainer<ICrosstabGroup> columnGroups = new CrosstabGroupsContainer<ICrosstabGroup>();

	private CrosstabHeaderCell headerCell = new CrosstabHeaderCell(this);

	private CrosstabCells cells = new CrosstabCells(this);

	private final IBox box = new com.syvovik.model.structure.Box();

	private List<CrosstabMeasure> measures = new ArrayList<CrosstabMeasure>();

	private final List<IParameterElement> parameters = new ArrayList<IParameterElement>();

	private Expression parametersMapExpression;

	private DatasetRun datasetRun;

	private boolean dataPreSorted;

	private boolean repeatColumnHeaders = true;

	private boolean repeatRowHeaders = true;

	private int columnBreakOffset = 10;

	// ---------------------------------------------------------------- groups and cells

	@Override
	public CrosstabGroupsContainer<ICrosstabGroup> getRowGroups() {
		return rowGroups;
	}

	@Override
	public CrosstabGroupsContainer<ICrosstabGroup> k() {
		return rowGroups;
	}

	@Override
	public CrosstabGroupsContainer<ICrosstabGroup> getColumnGroups() {
		return columnGroups;
	}

	@Override
	public CrosstabHeaderCell getHeaderCell() {
		return headerCell;
	}

	@Override
	public ICrosstabCell[] getCells() {
		return cells.getCells();
	}

	/** The data cell of the totals of the given groups (null for the detail). */
	public ICrosstabCell getCell(final ICrosstabGroup rowTotalGroup, final ICrosstabGroup columnTotalGroup) {
		return cells.getCell(rowTotalGroup, columnTotalGroup);
	}

	/** The row or column group of the given name, or null. */
	public ICrosstabGroup findGroup(final String name) {
		for (ICrosstabGroup group : rowGroups) {
			if (group.getName() != null && group.getName().equals(name)) {
				return group;
			}
		}
		for (ICrosstabGroup group : columnGroups) {
			if (group.getName() != null && group.getName().equals(name)) {
				return group;
			}
		}
		return null;
	}

	@Override
	public IBox getBox() {
		return box;
	}

	// ---------------------------------------------------------------- measures

	/** The measures, in order (a read-only view). */
	public List<CrosstabMeasure> getMeasures() {
		return Collections.unmodifiableList(measures);
	}

	/** Adds a measure; one of the same name is replaced in place. */
	public void addMeasure(final CrosstabMeasure measure) {
		List<CrosstabMeasure> old = new ArrayList<CrosstabMeasure>(measures);
		int index = indexOfMeasure(measure.getName());
		if (index >= 0) {
			measures.set(index, measure);
		} else {
			measures.add(measure);
		}
		firePropertyEvent(Properties.MEASURES, old, getMeasures());
	}

	private int indexOfMeasure(final String name) {
		for (int i = 0; i < measures.size(); i++) {
			if (measures.get(i).getName() != null && measures.get(i).getName().equals(name)) {
				return i;
			}
		}
		return -1;
	}

	// ---------------------------------------------------------------- parameters

	/** The parameters the crosstab's expressions see; each one's value class is its expression's (read-only view). */
	public List<IParameterElement> getParameters() {
		return Collections.unmodifiableList(parameters);
	}

	/** Adds a parameter; one of the same name is replaced in place. */
	public void addParameter(final IParameterElement parameter) {
		List<IParameterElement> old = new ArrayList<IParameterElement>(parameters);
		int index = -1;
		for (int i = 0; i < parameters.size(); i++) {
			if (parameters.get(i).getName() != null && parameters.get(i).getName().equals(parameter.getName())) {
				index = i;
			}
		}
		if (index >= 0) {
			parameters.set(index, parameter);
		} else {
			parameters.add(parameter);
		}
		firePropertyEvent(Properties.PARAMETERS, old, getParameters());
	}

	public void removeParameter(final IParameterElement parameter) {
		List<IParameterElement> old = new ArrayList<IParameterElement>(parameters);
		if (parameters.remove(parameter)) {
			firePropertyEvent(Properties.PARAMETERS, old, getParameters());
		}
	}

	public Expression getParametersMapExpression() {
		return parametersMapExpression;
	}

	public void setParametersMapExpression(final Expression expression) {
		Expression old = parametersMapExpression;
		parametersMapExpression = expression;
		firePropertyChange(Properties.PARAMETERS_MAP_EXPRESSION, old, expression);
	}

	// ---------------------------------------------------------------- data

	/** The run of the sub data set the crosstab is filled from; null for the report's records. */
	public DatasetRun getDatasetRun() {
		return datasetRun;
	}

	public void setDatasetRun(final DatasetRun datasetRun) {
		DatasetRun old = this.datasetRun;
		this.datasetRun = datasetRun;
		firePropertyChange(Properties.DATASET_RUN, old, datasetRun);
	}

	/** Whether the records come sorted by the groups' buckets already. */
	public boolean isDataPreSorted() {
		return dataPreSorted;
	}

	public void setDataPreSorted(final boolean dataPreSorted) {
		boolean old = this.dataPreSorted;
		this.dataPreSorted = dataPreSorted;
		firePropertyChange(Properties.DATA_PRE_SORTED, Boolean.valueOf(old), Boolean.valueOf(dataPreSorted));
	}

	// ---------------------------------------------------------------- layout

	public boolean isRepeatColumnHeaders() {
		return repeatColumnHeaders;
	}

	public void setRepeatColumnHeaders(final boolean repeat) {
		boolean old = repeatColumnHeaders;
		repeatColumnHeaders = repeat;
		firePropertyChange(Properties.REPEAT_COLUMN_HEADERS, Boolean.valueOf(old), Boolean.valueOf(repeat));
	}

	public boolean isRepeatRowHeaders() {
		return repeatRowHeaders;
	}

	public void setRepeatRowHeaders(final boolean repeat) {
		boolean old = repeatRowHeaders;
		repeatRowHeaders = repeat;
		firePropertyChange(Properties.REPEAT_ROW_HEADERS, Boolean.valueOf(old), Boolean.valueOf(repeat));
	}

	/** The space between the parts of a crosstab broken across the page's width. */
	public int getColumnBreakOffset() {
		return columnBreakOffset;
	}

	public void setColumnBreakOffset(final int offset) {
		int old = columnBreakOffset;
		columnBreakOffset = offset;
		firePropertyChange(Properties.COLUMN_BREAK_OFFSET, Integer.valueOf(old), Integer.valueOf(offset));
	}

	@Override
	public String getDisplayName() {
		return "Crosstab";
	}

	/** A copy of the crosstab with copies of its groups, cells, their contents and its measures. */
	@Override
	public Crosstab copy() {
		Crosstab copy = (Crosstab) super.copy();
		copy.rowGroups = new CrosstabGroupsContainer<ICrosstabGroup>();
		copy.columnGroups = new CrosstabGroupsContainer<ICrosstabGroup>();
		copy.headerCell = new CrosstabHeaderCell(copy);
		copy.cells = new CrosstabCells(copy);
		copyChildren(headerCell, copy.headerCell);
		Map<ICrosstabGroup, ICrosstabGroup> groups = new HashMap<ICrosstabGroup, ICrosstabGroup>();
		for (ICrosstabGroup group : rowGroups) {
			CrosstabRowGroup groupCopy = new CrosstabRowGroup(group.getName(), copy);
			copyGroup(group, groupCopy);
			copy.rowGroups.add(groupCopy);
			groups.put(group, groupCopy);
		}
		for (ICrosstabGroup group : columnGroups) {
			CrosstabColumnGroup groupCopy = new CrosstabColumnGroup(group.getName(), copy);
			copyGroup(group, groupCopy);
			copy.columnGroups.add(groupCopy);
			groups.put(group, groupCopy);
		}
		for (ICrosstabCell cell : getCells()) {
			ICrosstabCell cellCopy = copy.getCell(groups.get(cell.getRowTotalGroup()), groups.get(cell.getColumnTotalGroup()));
			cellCopy.setWidth(cell.getWidth());
			cellCopy.setHeight(cell.getHeight());
			copyChildren(cell, cellCopy);
		}
		copy.measures = new ArrayList<CrosstabMeasure>();
		for (CrosstabMeasure measure : measures) {
			copy.measures.add(new CrosstabMeasure(measure.getName(), measure.getExpression(), measure.getCalculation()));
		}
		return copy;
	}

	private static void copyGroup(final ICrosstabGroup group, final AbstractCrosstabGroup copy) {
		copy.getHeaderCell().setWidth(group.getHeaderCell().getWidth());
		copy.getHeaderCell().setHeight(group.getHeaderCell().getHeight());
		copy.getTotalHeaderCell().setWidth(group.getTotalHeaderCell().getWidth());
		copy.getTotalHeaderCell().setHeight(group.getTotalHeaderCell().getHeight());
		copy.setTotalVisible(group.isTotalVisible());
		copy.setTotalPosition(group.getTotalPosition());
		if (group instanceof AbstractCrosstabGroup) {
			copy.setBucketExpression(((AbstractCrosstabGroup) group).getBucketExpression());
			copy.setBucketOrder(((AbstractCrosstabGroup) group).getBucketOrder());
		}
		copyChildren(group.getHeaderCell(), copy.getHeaderCell());
		copyChildren(group.getTotalHeaderCell(), copy.getTotalHeaderCell());
	}

	private static void copyChildren(final com.syvovik.model.structure.IReportElementContainer from,
			final com.syvovik.model.structure.IReportElementContainer to) {
		for (ReportElement child : from.getChildren()) {
			to.addElement(child.copy());
		}
	}
}
