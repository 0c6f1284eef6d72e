/*
 * A plain report field: passes collection and name to IReportField, then sets the value class;
 * isDerived always returns false.
 */
package com.syvovik.model.data.impl;

import com.syvovik.model.data.IReportField;
import com.syvovik.model.structure.ReportTemplate;

public class ReportFieldImpl extends IReportField {

	public ReportFieldImpl(final ReportTemplate.Fields collection, final String name, final String valueClassName) {
		super(collection, name);
		setValueClassName(valueClassName);
	}

	@Override
	public boolean isDerived() {
		return false;
	}
}
