package com.syvovik.model.structure.impl.crosstab;

import com.syvovik.model.structure.basic.ICrosstab;
import com.syvovik.model.structure.crosstab.ICrosstabGroup;
import com.syvovik.model.structure.crosstab.ICrosstabGroupCell;

/**
 * A column group: its header is above its nested groups and spans their width; its total header is right of them and
 * spans the header and the nested groups.
 */
public class CrosstabColumnGroup extends AbstractCrosstabGroup {

	public CrosstabColumnGroup(final String name, final ICrosstab crosstab) {
		super(name, crosstab);
	}

	@Override
	protected CrosstabGroupsContainer<ICrosstabGroup> getContainer() {
		return getCrosstab() == null ? null : getCrosstab().getColumnGroups();
	}

	@Override
	public ICrosstabGroupCell.GroupType getGroupType() {
		return ICrosstabGroupCell.GroupType.COLUMN;
	}

	@Override
	protected int computeWidth() {
		int width = Math.max(getHeaderCell().getWidth(), childWidth());
		return isTotalVisible() ? width + getTotalHeaderCell().getWidth() : width;
	}

	@Override
	protected int computeHeight() {
		return getHeaderCell().getHeight() + childHeight();
	}
}
