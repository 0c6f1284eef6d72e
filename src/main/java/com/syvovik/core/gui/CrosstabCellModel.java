/*
 * Mutable settings for one crosstab cell: which borders show, border type, line style, text,
 * highlight, span, optional sizes and indices, a data set, and an ordered list of WizardFieldCell
 * items. Those items can be added, removed and shifted one place left or right. The can-move
 * checks use the same index tests as the move methods, so a caller may query first and move only
 * when allowed. Several colour accessors read and write the size and index fields instead of
 * fields of their own.
 */
package com.syvovik.core.gui;

import com.syvovik.model.data.IDataSet;
import com.syvovik.model.structure.LineStyle;

import java.util.ArrayList;
import java.util.List;

public class CrosstabCellModel {
	
	/**
	 * Counts constructions only while DebugFlags.enabled is set.
	 */
	public static int instanceCount;
	private boolean topBorderVisible;
	private boolean bottomBorderVisible;
	private boolean leftBorderVisible;
	private boolean rightBorderVisible;
	private boolean highlighted;
	private String text;
	private BorderType borderType;
	private LineStyle lineStyle;
	private int spanCount;
	/**
	 * Also read and written as the background colour, so setting either one overwrites the other.
	 */
	private Integer preferredWidth;
	/**
	 * Also read and written as the shadow colour, so setting either one overwrites the other.
	 */
	private Integer preferredHeight;
	/**
	 * Also read and written through getColor and setColor.
	 */
	private Integer rowIndex;
	private List<WizardFieldCell> cells;
	/**
	 * Also read and written as the line colour through getLineColor and setLineColor.
	 */
	private Integer columnIndex;
	private IDataSet dataSet;
	
	public CrosstabCellModel() {
		if (DebugFlags.enabled) {
			instanceCount++;
		}
		spanCount = 1;
		lineStyle = LineStyle.getDefaultValue();
		borderType = BorderType.ALL_BORDERS;
		cells = new ArrayList<WizardFieldCell>();
		text = "";
		highlighted = false;
		rightBorderVisible = true;
		leftBorderVisible = true;
		bottomBorderVisible = true;
		topBorderVisible = true;
	}

	public boolean isTopBorderVisible() {
		return topBorderVisible;
	}

	public void setTopBorderVisible(boolean topBorderVisible) {
		this.topBorderVisible = topBorderVisible;
	}

	public boolean isBottomBorderVisible() {
		return bottomBorderVisible;
	}

	public void setBottomBorderVisible(boolean bottomBorderVisible) {
		this.bottomBorderVisible = bottomBorderVisible;
	}

	public boolean isLeftBorderVisible() {
		return leftBorderVisible;
	}

	public void setLeftBorderVisible(boolean leftBorderVisible) {
		this.leftBorderVisible = leftBorderVisible;
	}

	public boolean isRightBorderVisible() {
		return rightBorderVisible;
	}

	public void setRightBorderVisible(boolean rightBorderVisible) {
		this.rightBorderVisible = rightBorderVisible;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public BorderType getBorderType() {
		return borderType;
	}

	public void setBorderType(BorderType borderType) {
		this.borderType = borderType;
	}

	public LineStyle getLineStyle() {
		return lineStyle;
	}

	public void setLineStyle(LineStyle lineStyle) {
		this.lineStyle = lineStyle;
	}

	public int getSpanCount() {
		return spanCount;
	}

	public void setSpanCount(int spanCount) {
		this.spanCount = spanCount;
	}

	/**
	 * Same field as isBottomBorderVisible; the two accessor pairs are interchangeable.
	 */
	public boolean isBottomBorderShown() {
		return bottomBorderVisible;
	}

	public void setBottomBorderShown(boolean bottomBorderShown) {
		this.bottomBorderVisible = bottomBorderShown;
	}

	public Integer getPreferredWidth() {
		return preferredWidth;
	}

	public void setPreferredWidth(Integer trim) {
		this.preferredWidth = trim;
	}

	public Integer getPreferredHeight() {
		return preferredHeight;
	}

	public void setPreferredHeight(Integer preferredHeight) {
		this.preferredHeight = preferredHeight;
	}

	/** The colour of the table's lines (the painter's line colour), null for black. */
	public Integer getLineColor() {
		return columnIndex;
	}

	public void setLineColor(Integer color) {
		this.columnIndex = color;
	}

	/** The background of the title section, null for white. */
	public Integer getBackgroundColor() {
		return preferredWidth;
	}

	public void setBackgroundColor(Integer color) {
		this.preferredWidth = color;
	}

	/** The background of the header and footer sections, null for white. */
	public Integer getShadowColor() {
		return preferredHeight;
	}

	public void setShadowColor(Integer color) {
		this.preferredHeight = color;
	}

	/** The background of the detail section, null for white. */
	public Integer getColor() {
		return rowIndex;
	}

	public void setColor(Integer color) {
		this.rowIndex = color;
	}

	public Integer getColumnIndex() {
		return columnIndex;
	}

	public void setColumnIndex(Integer columnIndex) {
		this.columnIndex = columnIndex;
	}

	/**
	 * Returns the live list, so changes made through it affect this model directly.
	 */
	public List<WizardFieldCell> getCells() {
		return cells;
	}

	/**
	 * The given list is kept as is, so later changes by the caller show up here and in the move
	 * methods.
	 */
	public void setCells(List<WizardFieldCell> cells) {
		this.cells = cells;
	}

	public void addNewCell(String text) {
		// The new cell gets null as its second constructor argument.
		WizardFieldCell c = new WizardFieldCell(text, null);
		cells.add(c);
	}
	
	public void addCell(WizardFieldCell cell) {
		cells.add(cell);
	}

	public void moveCellLeft(WizardFieldCell cell) {
		// indexOf finds the first equal element, so with duplicates only the first is moved; a
		// missing cell (-1) or one already first is left alone.
		int index = cells.indexOf(cell);
		if (index > 0) {
			// Inserting first shifts the original one place right, hence the removal at index + 1.
			// For example, moving C in [A, B, C] gives [A, C, B, C] and then [A, C, B].
			cells.add(index - 1, cell);
			cells.remove(index + 1);
		}
	}

	public void moveCellRight(WizardFieldCell cell) {
		int index = cells.indexOf(cell);
		if (index >= 0 && index < cells.size() - 1) {
			// The copy goes in after the right neighbour, and then the original at index is
			// removed. For example, moving A in [A, B, C] gives [A, B, A, C] and then [B, A, C].
			cells.add(index + 2, cell);
			cells.remove(index);
		}
	}

	public boolean canMoveCellRight(WizardFieldCell cell) {
		if (cells.indexOf(cell) >= 0 && cells.indexOf(cell) < (cells.size() - 1)) {
			return true;
		}
		return false;
	}

	public boolean canMoveCellLeft(WizardFieldCell cell) {
		if (cells.indexOf(cell) > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Removes only the first equal element; an absent cell leaves the list unchanged.
	 */
	public void removeCell(WizardFieldCell cell) {
		cells.remove(cell);
	}

	public Integer getRowIndex() {
		return rowIndex;
	}

	public void setRowIndex(Integer rowIndex) {
		this.rowIndex = rowIndex;
	}

	public IDataSet getDataSet() {
		return dataSet;
	}

	public void setDataSet(IDataSet dataSet) {
		this.dataSet = dataSet;
	}
	public static String EMPTY;
	static {
		char c[] = "".toCharArray();
		for (int i = 0; i < c.length; i++)
			c[i] = (char) (c[i] ^ "\007*TAo".charAt(i % 5));
		EMPTY = new String(c).intern();
	}
}
