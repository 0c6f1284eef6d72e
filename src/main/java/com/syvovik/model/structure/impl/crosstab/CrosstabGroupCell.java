/*
 * Stores the size of a crosstab group's header or total header cell. Real size changes are
 * forwarded to the group, so it and the groups it is nested in recompute their sizes. Visibility
 * and total flags are read live from the group, and the report is reached through the group's
 * crosstab.
 */
package com.syvovik.model.structure.impl.crosstab;

import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.basic.ICrosstab;
import com.syvovik.model.structure.crosstab.ICrosstabGroup;
import com.syvovik.model.structure.crosstab.ICrosstabGroupCell;

/** The header or the total header cell of a crosstab group. Its size changes resize the group. */
public class CrosstabGroupCell extends ReportElement implements ICrosstabGroupCell {

	private final AbstractCrosstabGroup group;

	private final boolean total;

	private int width;

	private int height;

	CrosstabGroupCell(final AbstractCrosstabGroup group, final boolean total) {
		this.group = group;
		this.total = total;
	}

	@Override
	public ICrosstabGroup getGroup() {
		return group;
	}

	@Override
	public GroupType getGroupType() {
		return group.getGroupType();
	}

	@Override
	public ICrosstab getOwner() {
		return group.getCrosstab();
	}

	@Override
	public boolean isTotal() {
		return total;
	}

	@Override
	public boolean isTotalShown() {
		// True only for the total header of a group whose total is shown; a plain header cell
		// always gives false.
		return total && group.isTotalVisible();
	}

	@Override
	public boolean isTotalVisible() {
		return group.isTotalVisible();
	}

	@Override
	public boolean isVisible() {
		// A cell of a group that is not in its crosstab's groups container reports itself
		// invisible.
		return group.isAttached();
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public void setWidth(final int width) {
		int old = this.width;
		this.width = width;
		// An unchanged width skips both the event and the size recomputation.
		if (old != width) {
			firePropertyEvent(Properties.WIDTH, Integer.valueOf(old), Integer.valueOf(width));
			group.sizeChanged();
		}
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public void setHeight(final int height) {
		int old = this.height;
		this.height = height;
		if (old != height) {
			firePropertyEvent(Properties.HEIGHT, Integer.valueOf(old), Integer.valueOf(height));
			group.sizeChanged();
		}
	}

	@Override
	public String getDisplayName() {
		// E.g. group "Region" gives "Region header" or "Region total".
		return group.getName() + (total ? " total" : " header");
	}

	/** The report of the crosstab the cell belongs to (a cell has no parent element). */
	@Override
	public ReportDocument getReport() {
		return ((ReportElement) getOwner()).getReport();
	}
}
