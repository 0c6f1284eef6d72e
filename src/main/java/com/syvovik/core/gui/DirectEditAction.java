/*
 * Menu action that sends a direct-edit request to one edit part, under GEF's rename label.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.jface.action.Action;

/**Starts the direct edit of an edit part.
 */
public final class DirectEditAction extends Action {

	private final EditPart part;

	public DirectEditAction(final EditPart part) {
		super(org.eclipse.gef.internal.GEFMessages.RenameAction_Label);
		this.part = part;
	}

	@Override
	public void run() {
		// The part decides what direct edit does; unlike the Enter key tool, no understandsRequest
		// check is made first.
		part.performRequest(new Request(RequestConstants.REQ_DIRECT_EDIT));
	}
}
