/*
 * Feeds the font dialog's tree a flat list: the top-level elements are the values of the
 * document's font map, and no element ever has children.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ReportDocument;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Gives the fonts of a report document to the tree of the font dialog (a flat list).
 */
class FontContentProvider implements ITreeContentProvider {

	final NumericPanel owner;

	FontContentProvider(final NumericPanel owner) {
		this.owner = owner;
	}

	@Override
	public Object[] getElements(final Object inputElement) {
		if (inputElement instanceof ReportDocument) {
			return ((ReportDocument) inputElement).getFonts().values().toArray();
		}
		// Any other input, including null, gives an empty array, so the tree stays empty.
		return new Object[0];
	}

	@Override
	public Object[] getChildren(final Object parentElement) {
		return new Object[0];
	}

	@Override
	public Object getParent(final Object element) {
		// Every element reports the owner's current document as its parent, whatever the element
		// is.
		return owner.document;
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
