/*
 * Shows each element as the owner provider's translation of it, and a null element as an empty
 * label; non-null elements must be Strings or the cast fails.
 */
package com.syvovik.core.gui;

import org.eclipse.jface.viewers.LabelProvider;

class LookupLabelProvider extends LabelProvider {
	
	final NumberFormatComposite owner;
	
	LookupLabelProvider(final NumberFormatComposite owner) {
		this.owner = owner;
	}

	public String getText(final Object element) {
		return element == null ? "" : owner.provider.translate((String) element);
	}
}
