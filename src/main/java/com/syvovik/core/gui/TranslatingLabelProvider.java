package com.syvovik.core.gui;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Shows each pattern of the list as the sample its translator formats with it.
 */
class TranslatingLabelProvider extends LabelProvider {

	final LocalizedListComposite owner;

	TranslatingLabelProvider(final LocalizedListComposite owner) {
		this.owner = owner;
	}

	@Override
	public String getText(final Object element) {
		return element == null ? "" : owner.translate(element.toString());
	}
}
