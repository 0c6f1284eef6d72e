package com.syvovik.core.gui;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Shows each pattern of the list as the sample its translator formats with it.
 */
class TextLabelProvider extends LabelProvider {

	final LocalizedListPanel owner;

	TextLabelProvider(final LocalizedListPanel owner) {
		this.owner = owner;
	}

	@Override
	public String getText(final Object element) {
		return element == null ? "" : owner.translate(element.toString());
	}
}
