/*
 * Exposes the text of a query and its report parameters, the two results a query wizard yields.
 */
package com.syvovik.core.shared.datasource;

import com.syvovik.model.structure.IReportParameter;

import java.util.List;

public interface IQueryWizard {

	public String getQueryText();
	
	public List<IReportParameter> getParameters();
}
