package com.syvovik.model.structure.impl.crosstab;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.structure.basic.ICrosstab;
import com.syvovik.model.structure.crosstab.ICrosstabGroup;
import com.syvovik.model.structure.crosstab.ICrosstabGroupCell;
import com.syvovik.model.structure.enums.CrosstabGroupTotalPosition;

/**
 * Base of the row and column groups: the name, the header and total header cells and the total. The group's size is
 * computed from its cells and its nested groups; a change of either fires {@link ICrosstabGroup.Properties#WIDTH} and
 * {@link ICrosstabGroup.Properties#HEIGHT} on every group whose size changed.
 */
public abstract class AbstractCrosstabGroup extends AbstractPropertyElement implements ICrosstabGroup {

	private final ICrosstab crosstab;

	private final CrosstabGroupCell headerCell;

	private final CrosstabGroupCell totalHeaderCell;

	private String name;

	private boolean totalVisible = true;

	private CrosstabGroupTotalPosition totalPosition = CrosstabGroupTotalPosition.DEFAULT;

	private int width;

	private int height;

	protected AbstractCrosstabGroup(final String name, final ICrosstab crosstab) {
		this.name = name;
		this.crosstab = crosstab;
		headerCell = new CrosstabGroupCell(this, false);
		totalHeaderCell = new CrosstabGroupCell(this, true);
	}

	/** The container of the crosstab that holds the groups of this kind. */
	protected abstract CrosstabGroupsContainer<ICrosstabGroup> getContainer();

	/** Whether this is a row or a column group. */
	public abstract ICrosstabGroupCell.GroupType getGroupType();

	/** The width of the group computed from its cells and its nested group. */
	protected abstract int computeWidth();

	/** The height of the group computed from its cells and its nested group. */
	protected abstract int computeHeight();

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(final String name) {
		String old = this.name;
		this.name = name;
		firePropertyChange(Properties.NAME, old, name);
	}

	@Override
	public ICrosstab getCrosstab() {
		return crosstab;
	}

	@Override
	public ICrosstabGroupCell getHeaderCell() {
		return headerCell;
	}

	/** The header cell of the group. */
	public ICrosstabGroupCell getHeader() {
		return headerCell;
	}

	@Override
	public ICrosstabGroupCell getTotalHeaderCell() {
		return totalHeaderCell;
	}

	/** The header cell of the group's total. */
	public ICrosstabGroupCell getTotalHeader() {
		return totalHeaderCell;
	}

	/** Whether the group is one of its crosstab's groups. */
	boolean isAttached() {
		CrosstabGroupsContainer<ICrosstabGroup> container = getContainer();
		return container != null && container.contains(this);
	}

	@Override
	public ICrosstabGroup getChildGroup() {
		CrosstabGroupsContainer<ICrosstabGroup> container = getContainer();
		if (container == null) {
			return null;
		}
		int index = container.indexOf(this);
		return index >= 0 && index + 1 < container.size() ? container.get(index + 1) : null;
	}

	@Override
	public ICrosstabGroup getGroup() {
		return getChildGroup();
	}

	@Override
	public int getWidth() {
		return computeWidth();
	}

	@Override
	public int getHeight() {
		return computeHeight();
	}

	// ---------------------------------------------------------------- total

	@Override
	public boolean hasTotal() {
		return totalVisible;
	}

	@Override
	public boolean isTotalVisible() {
		return totalVisible;
	}

	@Override
	public void setTotalVisible(final boolean visible) {
		boolean old = totalVisible;
		totalVisible = visible;
		if (old != visible) {
			firePropertyEvent(Properties.TOTAL_VISIBILITY, Boolean.valueOf(old), Boolean.valueOf(visible));
			sizeChanged();
		}
	}

	@Override
	public void setShowTotal(final boolean show) {
		setTotalVisible(show);
	}

	@Override
	public CrosstabGroupTotalPosition getTotalPosition() {
		return totalPosition;
	}

	@Override
	public void setTotalPosition(final CrosstabGroupTotalPosition position) {
		CrosstabGroupTotalPosition old = totalPosition;
		totalPosition = position == null ? CrosstabGroupTotalPosition.DEFAULT : position;
		firePropertyChange(Properties.TOTAL_POSITION, old, totalPosition);
	}

	// ---------------------------------------------------------------- size

	/** Size of the nested group along the nesting direction and across it; zero without nested group. */
	protected final int childWidth() {
		ICrosstabGroup child = getChildGroup();
		return child == null ? 0 : child.getWidth();
	}

	protected final int childHeight() {
		ICrosstabGroup child = getChildGroup();
		return child == null ? 0 : child.getHeight();
	}

	/** A cell or the total changed: recomputes this group's size and those of the groups it is nested in. */
	void sizeChanged() {
		CrosstabGroupsContainer<ICrosstabGroup> container = getContainer();
		if (container != null && container.contains(this)) {
			container.updateSizes();
		} else {
			updateSize();
		}
	}

	/** Recomputes the size and fires the width and height changes. */
	void updateSize() {
		int oldWidth = width;
		int oldHeight = height;
		width = computeWidth();
		height = computeHeight();
		firePropertyChange(Properties.WIDTH, Integer.valueOf(oldWidth), Integer.valueOf(width));
		firePropertyChange(Properties.HEIGHT, Integer.valueOf(oldHeight), Integer.valueOf(height));
	}

	// ---------------------------------------------------------------- bucket

	/** The ids of the group's bucket properties. */
	public enum BucketProperties {
		BUCKET_EXPRESSION, BUCKET_ORDER
	}

	private com.syvovik.model.expressions.JasperExpression bucketExpression;

	private com.syvovik.model.data.ISortField.SortOrder bucketOrder = com.syvovik.model.data.ISortField.SortOrder.Ascending;

	/** The expression whose distinct values are the group's rows or columns; its value class is the bucket's. */
	public com.syvovik.model.expressions.JasperExpression getBucketExpression() {
		return bucketExpression;
	}

	public void setBucketExpression(final com.syvovik.model.expressions.JasperExpression expression) {
		com.syvovik.model.expressions.JasperExpression old = bucketExpression;
		bucketExpression = expression;
		firePropertyChange(BucketProperties.BUCKET_EXPRESSION, old, expression);
	}

	/** The order of the bucket values. */
	public com.syvovik.model.data.ISortField.SortOrder getBucketOrder() {
		return bucketOrder;
	}

	public void setBucketOrder(final com.syvovik.model.data.ISortField.SortOrder order) {
		com.syvovik.model.data.ISortField.SortOrder old = bucketOrder;
		bucketOrder = order == null ? com.syvovik.model.data.ISortField.SortOrder.Ascending : order;
		firePropertyChange(BucketProperties.BUCKET_ORDER, old, bucketOrder);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + name + "]";
	}
}
