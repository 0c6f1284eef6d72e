package com.syvovik.core.gui;

import com.syvovik.model.structure.IReportFont;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Shows a report font by its name in the tree of the font dialog.
 */
class FontLabelProvider extends LabelProvider {

	final NumericPanel owner;

	FontLabelProvider(final NumericPanel owner) {
		this.owner = owner;
	}

	@Override
	public String getText(final Object element) {
		if (element instanceof IReportFont) {
			final String name = ((IReportFont) element).getName();
			return name == null ? "" : name;
		}
		return super.getText(element);
	}
}
