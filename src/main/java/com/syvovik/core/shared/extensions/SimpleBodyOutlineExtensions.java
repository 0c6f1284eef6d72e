/*
 * Outline extension for documents whose body is a ReportBody: the body lists its elements as
 * children, while elements report no children and no parent.
 */
package com.syvovik.core.shared.extensions;

import com.syvovik.model.structure.ReportBody;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportElement;

import java.util.Collection;
import java.util.Collections;

public final class SimpleBodyOutlineExtensions implements OutlineExtension {

	public static int counter;

	public Collection<?> getDocumentChildren(ReportDocument document) {
		// A ReportBody gives an empty list, and any other body gives null; this includes a null
		// body, since instanceof is false for null.
		if(document.getBody() instanceof ReportBody) {
			return Collections.emptyList();
		} else {
			return null;
		}
	}

	public Object[] getElementChildren(ReportElement element) {
		return null;
	}

	public Collection<?> getBodyChildren(ReportBody bodyElement) {
		// The body's own collection is returned as it is.
		return bodyElement.getElements();
	}

	public ReportElement getParentElement(ReportElement element) {
		return null;
	}

}
