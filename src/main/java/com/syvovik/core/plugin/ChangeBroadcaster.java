package com.syvovik.core.plugin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners of changes to the plug-in's settings (the measurement unit...): all of them before the change,
 * then all of them after it.
 */
public final class ChangeBroadcaster {

	private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();

	public void addChangeListener(final ChangeListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeChangeListener(final ChangeListener listener) {
		listeners.remove(listener);
	}

	public void addListener(final ChangeListener listener) {
		addChangeListener(listener);
	}

	public void removeListener(final ChangeListener listener) {
		removeChangeListener(listener);
	}

	/** Runs a change between the listeners' beforeChange and afterChange. */
	public void broadcast(final Runnable change) {
		for (ChangeListener listener : listeners) {
			listener.beforeChange();
		}
		try {
			change.run();
		} finally {
			for (ChangeListener listener : listeners) {
				listener.afterChange();
			}
		}
	}
}
