package com.syvovik;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class SelectionChangeForwarder implements ISelectionChangedListener {
	final GuardedSelectionProvider this$0;

	SelectionChangeForwarder(GuardedSelectionProvider guardedSelectionProvider) {
		this$0 = guardedSelectionProvider;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		this$0.fireIfEnabled();
	}
}
