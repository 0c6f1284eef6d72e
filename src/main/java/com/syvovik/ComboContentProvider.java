/*
 * Supplies a combo viewer's items, taken from the input when it is a ComboItemsProvider and
 * otherwise from the owning editor. Null items become an empty array.
 */
package com.syvovik;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

class ComboContentProvider implements IStructuredContentProvider {
	final ComboPropertyEditor<?> editor;

	ComboContentProvider(final ComboPropertyEditor<?> editor) {
		this.editor = editor;
	}

	@Override
	public Object[] getElements(final Object input) {
		final String[] items = input instanceof ComboItemsProvider ? ((ComboItemsProvider) input).getItems()
				: this.editor.getItems();
		return items == null ? new Object[0] : items;
	}

	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {
	}
}
