package com.syvovik.core.gui;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Shows each pattern of the list as a sample number formatted with it.
 */
class FormatSampleLabelProvider extends LabelProvider {

	final FormatOptionsComposite owner;

	FormatSampleLabelProvider(final FormatOptionsComposite owner) {
		this.owner = owner;
	}

	@Override
	public String getText(final Object element) {
		return element == null ? "" : owner.translate(element.toString());
	}
}
