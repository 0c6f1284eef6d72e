/*
 * An immutable RJField holding the query the field belongs to, a required name and a value class
 * name; the constructor rejects a null name, and equality takes all three parts into account.
 */
package com.syvovik.model.newds.impl;

import com.syvovik.model.newds.RJField;
import com.syvovik.model.query.RJQuery;

import java.util.Objects;

public class DefaultRJFieldImpl implements RJField {

	private final RJQuery query;

	private final String name;

	private final String valueClassName;

	public DefaultRJFieldImpl(final RJQuery query, final String name, final String valueClassName) {
		if (name == null) {
			throw new IllegalArgumentException("A field needs a name");
		}
		this.query = query;
		this.name = name;
		this.valueClassName = valueClassName;
	}

	@Override
	public RJQuery getQuery() {
		return query;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getValueClassName() {
		return valueClassName;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof DefaultRJFieldImpl)) {
			return false;
		}
		DefaultRJFieldImpl other = (DefaultRJFieldImpl) obj;
		// Queries compare by identity, names by equals, since they are never null, and value class
		// names null-safely, so fields of two distinct query objects differ even if the queries
		// look alike.
		return query == other.query && name.equals(other.name) && Objects.equals(valueClassName, other.valueClassName);
	}

	@Override
	public int hashCode() {
		// Hashing only the name stays consistent with equals, because equal fields always share a
		// name.
		return name.hashCode();
	}

	@Override
	public String toString() {
		return name + ":" + valueClassName;
	}
}
