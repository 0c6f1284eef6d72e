package com.syvovik.model.structure.crosstab;

import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.structure.basic.ICrosstab;
import com.syvovik.model.structure.enums.CrosstabGroupTotalPosition;

/**
 * A row or column group of a crosstab: its header cell, its total header cell and where the total goes. The groups of
 * one kind are nested in the order of their container: the next group is the child of the one before.
 */
public interface ICrosstabGroup extends IPropertyElement {

	/** The ids of the group's properties. */
	enum Properties {
		NAME, WIDTH, HEIGHT, TOTAL_VISIBILITY, TOTAL_POSITION
	}

	String getName();

	void setName(String name);

	ICrosstab getCrosstab();

	/** The header cell of the group. */
	ICrosstabGroupCell getHeaderCell();

	/** The header cell of the group's total. */
	ICrosstabGroupCell getTotalHeaderCell();

	/** The group nested in this one (the next in the container), or null for the innermost. */
	ICrosstabGroup getChildGroup();

	/** The group nested in this one (the name the group container listeners compare with). */
	ICrosstabGroup getGroup();

	/** The width the group takes: its header, its nested groups and, for a column group, its total. */
	int getWidth();

	/** The height the group takes: its header, its nested groups and, for a row group, its total. */
	int getHeight();

	/** Whether the group has a total (JasperReports: a total position other than none). */
	boolean hasTotal();

	boolean isTotalVisible();

	void setTotalVisible(boolean visible);

	/** Gives the group a total (at its position; the default is the end) or takes it away. */
	void setShowTotal(boolean show);

	CrosstabGroupTotalPosition getTotalPosition();

	void setTotalPosition(CrosstabGroupTotalPosition position);
}
