/*
 * Adapts a PageAdapterType to IContributedContentsView by reporting the workbench part stored in
 * its part field as the part whose contents are shown.
 */
package com.syvovik.core.gui.eclipse.view;

import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.IContributedContentsView;

/**
 * Implements the presentation as a contributed
 * content view.
 */
class ContributedPartProvider implements IContributedContentsView {

	final PageAdapterType part;

	ContributedPartProvider(PageAdapterType part) {
		this.part = part;
	}

	public IWorkbenchPart getContributingPart() {
		return part.part;
	}
}
