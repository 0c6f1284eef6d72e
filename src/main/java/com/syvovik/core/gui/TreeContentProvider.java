/*
 * Feeds a tree viewer from a list of class-path entries as a single flat level. Any other input
 * shows nothing, and no entry has children or a parent.
 */
package com.syvovik.core.gui;

import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Lists the class-path entries (the input list of paths) as a flat tree.
 */
class TreeContentProvider implements ITreeContentProvider {

	final ClassPathPanel owner;

	private TreeContentProvider(final ClassPathPanel owner) {
		this.owner = owner;
	}

	/**
	 * This constructor only delegates to the private one; the second argument is not used.
	 */
	TreeContentProvider(final ClassPathPanel owner, final TreeContentProvider ignored) {
		this(owner);
	}

	@Override
	public Object[] getElements(final Object input) {
		// The list is copied to an array, so later edits to the list show only after the viewer
		// refreshes.
		return input instanceof List ? ((List<?>) input).toArray() : new Object[0];
	}

	@Override
	public Object[] getChildren(final Object element) {
		return new Object[0];
	}

	@Override
	public Object getParent(final Object element) {
		return null;
	}

	@Override
	public boolean hasChildren(final Object element) {
		return false;
	}

	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {
	}
}
