package com.syvovik.model.data.impl;

import com.syvovik.model.data.IReportField;
import com.syvovik.model.structure.ReportTemplate;

public class ReportFieldImpl extends IReportField {

	private boolean derived;

	public ReportFieldImpl(final ReportTemplate.Fields collection, final String name, final String valueClassName) {
		super(collection, name);
		setValueClassName(valueClassName);
	}

	@Override
	public boolean isDerived() {
		return derived;
	}

	public void setDerived(final boolean derived) {
		this.derived = derived;
	}
}
