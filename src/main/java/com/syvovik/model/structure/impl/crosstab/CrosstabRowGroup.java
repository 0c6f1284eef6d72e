package com.syvovik.model.structure.impl.crosstab;

import com.syvovik.model.structure.basic.ICrosstab;
import com.syvovik.model.structure.crosstab.ICrosstabGroup;
import com.syvovik.model.structure.crosstab.ICrosstabGroupCell;

/**
 * A row group: its header is left of its nested groups and spans their height; its total header is below them and
 * spans the header and the nested groups.
 */
public class CrosstabRowGroup extends AbstractCrosstabGroup {

	public CrosstabRowGroup(final String name, final ICrosstab crosstab) {
		super(name, crosstab);
	}

	@Override
	protected CrosstabGroupsContainer<ICrosstabGroup> getContainer() {
		return getCrosstab() == null ? null : getCrosstab().getRowGroups();
	}

	@Override
	public ICrosstabGroupCell.GroupType getGroupType() {
		return ICrosstabGroupCell.GroupType.ROW;
	}

	@Override
	protected int computeWidth() {
		return getHeaderCell().getWidth() + childWidth();
	}

	@Override
	protected int computeHeight() {
		int height = Math.max(getHeaderCell().getHeight(), childHeight());
		return isTotalVisible() ? height + getTotalHeaderCell().getHeight() : height;
	}
}
