package com.syvovik.core.shared.extensions;

import com.syvovik.model.structure.ReportBody;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportElement;

import java.util.Collection;

public interface OutlineExtension {

	/**
	 * Children of the document.
	 * 
	 * @param document {@link ReportDocument}
	 */
	public Collection<?> getDocumentChildren(ReportDocument document);

	/**
	 * Children of the body.
	 * 
	 * @param body {@link ReportBody}
	 */
	public Collection<?> getBodyChildren(ReportBody body);

	/**
	 * Children of an element.
	 * 
	 * @param element {@link ReportElement}
	 */
	public Object[] getElementChildren(ReportElement element);

	/**
	 * Returns the given element's parent.
	 * 
	 * @param element {@link ReportElement}
	 */
	public ReportElement getParentElement(ReportElement element);

	
}
