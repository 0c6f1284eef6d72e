package com.syvovik.model.newds;

import com.syvovik.model.query.RJQuery;

/**
 * A column of the rows a query yields: its name and the class of its values.
 */
public interface RJField {

	/** The query whose rows hold this field, or null when the field is not bound to one. */
	RJQuery getQuery();

	String getName();

	String getValueClassName();
}
