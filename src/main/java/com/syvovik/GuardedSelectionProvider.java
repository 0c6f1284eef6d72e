/*
 * Wraps a selection provider so that a callback runs on selection changes that come from the
 * delegate, but not while selection is being set through this wrapper. A forwarder registered on
 * the delegate calls fireIfEnabled for each change, and the notifying flag decides whether the
 * callback runs.
 */
package com.syvovik;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;

public final class GuardedSelectionProvider implements ISelectionProvider {
	public static int counter;

	private final ISelectionProvider delegate;
	private final Runnable callback;
	/**
	 * Starts false, so no callback fires until setSelection has been called at least once.
	 */
	private boolean notifying = false;

	public GuardedSelectionProvider(ISelectionProvider wrapped, Runnable runnable) {
		delegate = wrapped;
		this.callback = runnable;
		delegate.addSelectionChangedListener(new SelectionChangeForwarder(this));

	}

	@Override
	public void setSelection(ISelection selection) {
		// The flag is cleared around the delegate call so the change event it raises doesn't run
		// the callback, then set again so later changes get through.
		notifying = false;
		delegate.setSelection(selection);
		notifying = true;

	}

	@Override
	public ISelection getSelection() {
		return delegate.getSelection();
	}

	final void fireIfEnabled() {
		if (notifying) {
			callback.run();
		}

	}

	@Override
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		delegate.addSelectionChangedListener(listener);

	}

	@Override
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		delegate.removeSelectionChangedListener(listener);

	}

}
