/*
 * Creates a dataset parameter from its collection and name; the second constructor also sets the
 * class name of the parameter's values.
 */
package com.syvovik.model.structure;

/** A parameter of a dataset. */
public class ReportParameterImpl extends IReportParameter {

	public ReportParameterImpl(final IdentifierCollection<?> collection, final String name) {
		super(collection, name);
	}

	public ReportParameterImpl(final IdentifierCollection<?> collection, final String name,
			final String valueClassName) {
		super(collection, name);
		setValueClassName(valueClassName);
	}
}
