package com.syvovik.core.gui;

/**
 * Remembers whether a property it is told of (through {@link DirtyFlagPropertyListener}) has changed.
 */
public class ChangeTracker {

	/** Set when a property changed. */
	boolean dirty;
}
