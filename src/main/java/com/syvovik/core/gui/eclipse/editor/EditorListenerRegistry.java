package com.syvovik.core.gui.eclipse.editor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the report editors share: the open editors (by their part listeners) and the copied elements (the copy
 * commands), which are dropped when the last editor closes.
 */
public final class EditorListenerRegistry {

	private static final EditorListenerRegistry INSTANCE = new EditorListenerRegistry();

	private final List<Object> listeners = new ArrayList<Object>();

	private List<?> contents = Collections.emptyList();

	private EditorListenerRegistry() {
	}

	public static EditorListenerRegistry getInstance() {
		return INSTANCE;
	}

	public synchronized void register(final Object listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public synchronized void unregister(final Object listener) {
		listeners.remove(listener);
		if (listeners.isEmpty()) {
			contents = Collections.emptyList();
		}
	}

	public synchronized List<?> getContents() {
		return contents;
	}

	public synchronized void setContents(final List<?> commands) {
		contents = commands == null ? Collections.emptyList() : new ArrayList<Object>(commands);
	}
}
