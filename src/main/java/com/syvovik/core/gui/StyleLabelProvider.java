package com.syvovik.core.gui;

import com.syvovik.model.structure.impl.Style;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Shows a style by its name in the parent style combo of the style dialog.
 */
class StyleLabelProvider extends LabelProvider {

	final PropertiesPanel panel;

	StyleLabelProvider(final PropertiesPanel panel) {
		this.panel = panel;
	}

	@Override
	public String getText(final Object element) {
		if (element instanceof Style) {
			final String name = ((Style) element).getName();
			return name == null ? "" : name;
		}
		return super.getText(element);
	}
}
