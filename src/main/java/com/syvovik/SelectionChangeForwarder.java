/*
 * Relays each selection change from the wrapped provider to its GuardedSelectionProvider, whose
 * notifying flag decides whether the callback runs.
 */
package com.syvovik;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class SelectionChangeForwarder implements ISelectionChangedListener {
	final GuardedSelectionProvider owner;

	SelectionChangeForwarder(GuardedSelectionProvider guardedSelectionProvider) {
		owner = guardedSelectionProvider;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		owner.fireIfEnabled();
	}
}
