/*
 * Reads horizontal alignment for a text element: the element's current value serves as the
 * default, a style contributes its value unless it inherits, and the enum supplies the default
 * style value.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.HorizontalAlignment;
import com.syvovik.model.structure.basic.TextElement;
import com.syvovik.model.structure.impl.Style;

class TextAlignmentAccessor implements ValueAccessor<HorizontalAlignment, TextElement> {
	private final TextElement element;

	TextAlignmentAccessor(TextElement element) {
		this.element = element;
	}

	@Override
	public HorizontalAlignment getDefaultValue() {
		return (HorizontalAlignment) getElement().getHorizontalAlignment().getValue();
	}

	@Override
	public TextElement getElement() {
		return element;
	}

	@Override
	public HorizontalAlignment getStyleValue(Style style) {
		// A style whose alignment is inherited yields null rather than a value.
		return style.getHorizontalAlignment().isInherited() ? null : (HorizontalAlignment) style.getHorizontalAlignment().getValue();
	}

	@Override
	public HorizontalAlignment getDefaultStyleValue() {
		return HorizontalAlignment.getDefaultValue();
	}

	@Override
	public boolean getStyleSetValue() {
		// Reads the element's own inherited flag, not the flag of any style.
		return element.getHorizontalAlignment().isInherited();
	}
}
