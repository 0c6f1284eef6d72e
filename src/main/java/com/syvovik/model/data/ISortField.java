package com.syvovik.model.data;

import com.syvovik.model.basic.IPropertyElement;

/**
 * A field a data set's rows are sorted by, and the direction.
 */
public interface ISortField extends IPropertyElement {

	enum Properties {
		NAME, ORDER
	}

	enum SortOrder {
		Ascending, Descending
	}

	/** The name of the field sorted by. */
	String getName();

	void setName(String name);

	/** Same as {@link #getName()}. */
	String getFieldName();

	SortOrder getOrder();

	void setOrder(SortOrder order);

	/** Same as {@link #getOrder()}. */
	SortOrder getSortOrder();
}
