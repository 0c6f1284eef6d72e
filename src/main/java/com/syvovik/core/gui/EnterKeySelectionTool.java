/*
 * Enter or keypad Enter on a single selected part that accepts direct edit starts the edit and
 * consumes the key.
 */
package com.syvovik.core.gui;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.tools.SelectionTool;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;

/**Selection tool on which Enter starts the direct edit of the selected element.
 */
public final class EnterKeySelectionTool extends SelectionTool {

	@Override
	protected boolean handleKeyDown(final KeyEvent e) {
		if ((e.character == SWT.CR || e.keyCode == SWT.KEYPAD_CR) && getCurrentViewer() != null) {
			final List<?> selection = getCurrentViewer().getSelectedEditParts();
			// With no parts or several parts selected, or a part that rejects the request, the key
			// falls through to the normal selection tool handling.
			if (selection.size() == 1) {
				final EditPart part = (EditPart) selection.get(0);
				final Request request = new Request(RequestConstants.REQ_DIRECT_EDIT);
				if (part.understandsRequest(request)) {
					part.performRequest(request);
					return true;
				}
			}
		}
		return super.handleKeyDown(e);
	}
}
