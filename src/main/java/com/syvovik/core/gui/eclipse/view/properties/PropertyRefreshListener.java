/*
 * Collapses repeated changes of the watched properties into one queued refresh per property until
 * the pending set is cleared.
 */
package com.syvovik.core.gui.eclipse.view.properties;

import com.syvovik.core.gui.DisplayAsyncExecutor;
import com.syvovik.model.basic.PropertyListener;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.swt.widgets.Display;

/**
 * Listens to the properties the editors of a section show and refreshes those editors, once per burst of changes.
 */
class PropertyRefreshListener extends PropertyListener {
	private final ComboContentProvider provider;

	private final Set<Enum<?>> pending = new HashSet<Enum<?>>();

	PropertyRefreshListener(final ComboContentProvider provider, final Set<Enum<?>> keys) {
		super(keys.toArray(new Enum<?>[keys.size()]));
		this.provider = provider;
	}

	@Override
	public void propertyChanged(final Enum<?> property, final Object oldValue, final Object newValue) {
		// add returns false for a property already pending, so a second change before the clear
		// queues nothing. The runnable is posted to the display of the calling thread.
		if (this.pending.add(property)) {
			DisplayAsyncExecutor.runOn(Display.getCurrent(), new EnumRefreshRunnable(this, property));
		}
	}

	static ComboContentProvider getProvider(final PropertyRefreshListener listener) {
		return listener.provider;
	}

	static void setRefreshPending(final PropertyRefreshListener listener, final boolean pending) {
		// Only false acts: it clears the whole set, so the next change of any property queues a
		// refresh again; true does nothing.
		if (!pending) {
			listener.pending.clear();
		}
	}
}
