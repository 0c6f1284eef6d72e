package com.syvovik.model.data;

import com.syvovik.model.structure.IdentifierCollection;
import com.syvovik.model.structure.TypedIdentifier;

/**
 * A field of a data set (JRXML {@code <field>}): a column of the rows the data source yields.
 */
public abstract class IReportField extends TypedIdentifier {

	protected IReportField(final IdentifierCollection<?> collection, final String name) {
		super(collection, name);
	}

	@Override
	public int getType() {
		return FIELD;
	}

	/** The class of the values as source code names it (a nested class with a dot): what a script declares. */
	public String getTypeName() {
		String className = getValueClassName();
		return className == null ? Object.class.getName() : className.replace('$', '.');
	}

	/** Whether the field was derived from another (not read as it is from the data source). */
	public abstract boolean isDerived();
}
