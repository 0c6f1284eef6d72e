package com.syvovik.core.gui;

/**
 * Remembers whether a report element it is told of (through {@link DirtyFlagListener}) has changed.
 */
public class EditorState {

	/** Set while the query editor writes its own changes back. */
	static boolean updating;

	/** Set when an element changed. */
	boolean dirty;
}
