/*
 * Exposes a text element's vertical alignment through the ValueAccessor contract. It returns the
 * element's own value, a style's value (or null when the style leaves it null-marked), and the
 * enum's default.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.VerticalAlignment;
import com.syvovik.model.structure.basic.TextElement;
import com.syvovik.model.structure.impl.Style;

class VerticalAlignmentProvider implements
		com.syvovik.core.gui.ValueAccessor<VerticalAlignment, TextElement> {
	VerticalAlignmentProvider(TextElement element) {
		this.element = element;
	}

	@Override
	public VerticalAlignment getDefaultValue() {
		return (VerticalAlignment) this.getElement()
				.getVerticalAlignment().getValue();
	}

	@Override
	public TextElement getElement() {
		return element;
	}

	private final TextElement element;

	@Override
	public VerticalAlignment getStyleValue(Style style) {
		return style.getVerticalAlignment().isNull() ? null : (VerticalAlignment) style
				.getVerticalAlignment().getValue();
	}

	@Override
	public VerticalAlignment getDefaultStyleValue() {
		return VerticalAlignment.getDefaultValue();
	}

	/**
	 * Returns true exactly when the element's own alignment is null-marked.
	 */
	@Override
	public boolean getStyleSetValue() {
		return element.getVerticalAlignment()
				.isNull();
	}
}
