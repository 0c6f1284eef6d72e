/*
 * Labels each combo entry with its toString, and shows a null entry as an empty string.
 */
package com.syvovik;

import org.eclipse.jface.viewers.LabelProvider;

class ComboLabelProvider extends LabelProvider {
	final ComboPropertyEditor<?> editor;

	ComboLabelProvider(final ComboPropertyEditor<?> editor) {
		this.editor = editor;
	}

	@Override
	public String getText(final Object element) {
		return element == null ? "" : element.toString();
	}
}
