package com.syvovik;

import org.eclipse.jface.viewers.LabelProvider;

class LabelProvider2 extends LabelProvider {
	final ComboPropertyEditor<?> editor;

	LabelProvider2(final ComboPropertyEditor<?> editor) {
		this.editor = editor;
	}

	@Override
	public String getText(final Object element) {
		return element == null ? "" : element.toString();
	}
}
