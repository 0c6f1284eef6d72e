/*
 * Supplies combo entries by casting the viewer input to ValueNamesAccessor and returning its
 * names; input changes and disposal need no handling.
 */
package com.syvovik;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

class ContentProvider implements IStructuredContentProvider {
	final ComboProperty owner;

	ContentProvider(ComboProperty comboProperty) {
		owner = comboProperty;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public void dispose() {
	}

	public Object[] getElements(Object inputElement) {
		// Any other input type fails here with a ClassCastException.
		return ((ValueNamesAccessor) inputElement).getNames();
	}
}
