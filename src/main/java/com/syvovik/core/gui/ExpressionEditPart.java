package com.syvovik.core.gui;

import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;

/**
 * Edit part of an element that shows an expression: opening it (double click) or direct editing it opens the
 * expression editor.
 */
public abstract class ExpressionEditPart extends NamedElementEditPart {

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
	}

	@Override
	public void performRequest(final Request request) {
		if (RequestConstants.REQ_OPEN.equals(request.getType())
				|| RequestConstants.REQ_DIRECT_EDIT.equals(request.getType())) {
			openExpressionEditor();
			return;
		}
		super.performRequest(request);
	}

	/** Opens the editor of the element's expression. */
	protected abstract void openExpressionEditor();
}
