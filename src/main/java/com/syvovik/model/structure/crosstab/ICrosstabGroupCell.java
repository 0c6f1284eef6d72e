package com.syvovik.model.structure.crosstab;

import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.basic.ICrosstab;

/** The header or total header cell of a crosstab group; it holds the elements shown in it. */
public interface ICrosstabGroupCell extends IReportElementContainer, IPropertyElement {

	/** Whether the group is a row or a column group. */
	enum GroupType {
		ROW, COLUMN
	}

	/** The ids of the cell's properties. */
	enum Properties {
		WIDTH, HEIGHT
	}

	ICrosstabGroup getGroup();

	GroupType getGroupType();

	/** The crosstab of the group. */
	ICrosstab getOwner();

	/** Whether this is the cell of the group's total. */
	boolean isTotal();

	/** Whether this is the cell of a total that is shown. */
	boolean isTotalShown();

	/** Whether the group's total is shown. */
	boolean isTotalVisible();

	/** Whether the cell is in the crosstab: its group belongs to one of the crosstab's group containers. */
	boolean isVisible();

	int getWidth();

	void setWidth(int width);

	int getHeight();

	void setHeight(int height);
}
