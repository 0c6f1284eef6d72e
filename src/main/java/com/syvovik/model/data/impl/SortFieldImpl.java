/*
 * A named sort field whose order falls back to Ascending when given null. getFieldName and
 * getSortOrder return the same fields as getName and getOrder, and the setters report changes
 * through firePropertyChange.
 */
package com.syvovik.model.data.impl;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.data.ISortField;

public class SortFieldImpl extends AbstractPropertyElement implements ISortField {

	private String name;

	private SortOrder order;

	public SortFieldImpl(final String name, final SortOrder order) {
		this.name = name;
		this.order = order == null ? SortOrder.Ascending : order;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(final String name) {
		String oldName = this.name;
		this.name = name;
		firePropertyChange(Properties.NAME, oldName, name);
	}

	@Override
	public String getFieldName() {
		return name;
	}

	@Override
	public SortOrder getOrder() {
		return order;
	}

	@Override
	public void setOrder(final SortOrder order) {
		SortOrder oldOrder = this.order;
		// Null again becomes Ascending, and the event carries the stored order, so neither the
		// field nor listeners ever see a null order.
		this.order = order == null ? SortOrder.Ascending : order;
		firePropertyChange(Properties.ORDER, oldOrder, this.order);
	}

	@Override
	public SortOrder getSortOrder() {
		return order;
	}

	@Override
	public String toString() {
		return name + " " + order;
	}
}
