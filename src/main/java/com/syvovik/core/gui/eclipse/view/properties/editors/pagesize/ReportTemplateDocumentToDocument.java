/*
 * Maps a selected report element to a document: a ReportDocument passes through unchanged, and any
 * other element is replaced by whatever its getReport returns.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.pagesize;

import com.syvovik.core.shared.extensions.SelectionFilter;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportTemplate;

public class ReportTemplateDocumentToDocument implements SelectionFilter
{

	public ReportTemplateDocumentToDocument()
	{
	}

	@Override
	public ReportElement filter(ReportElement element)
	{
		if (!(element instanceof ReportDocument))
			return element.getReport();
		assert element instanceof ReportDocument;
		return element;
	}

}
