package com.syvovik.core.gui;

import org.eclipse.gef.EditPart;

/**
 * Refreshes an edit part and all the edit parts below it.
 */
public final class UsageCounter {

	private UsageCounter() {
	}

	public static void refreshTree(final EditPart part) {
		part.refresh();
		for (final Object child : part.getChildren()) {
			refreshTree((EditPart) child);
		}
	}
}
