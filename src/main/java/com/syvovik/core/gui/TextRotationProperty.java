/*
 * Value accessor for a text element's rotation. The element's own rotation value serves as the
 * default. A style contributes its rotation only when it sets one, and the global TextRotation
 * default covers the rest.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.basic.TextElement;
import com.syvovik.model.structure.enums.TextRotation;
import com.syvovik.model.structure.impl.Style;

class TextRotationProperty implements ValueAccessor<TextRotation, TextElement> {

	private final TextElement element;

	TextRotationProperty(final TextElement element) {
		this.element = element;
	}

	@Override
	public TextRotation getDefaultValue() {
		return getElement().getRotationProperty().getValue();
	}

	@Override
	public TextElement getElement() {
		return element;
	}

	@Override
	public TextRotation getStyleValue(final Style style) {
		// Null means the style leaves rotation unset.
		return style.getTextRotationProperty().isUnset() ? null : style.getTextRotationProperty().getValue();
	}

	@Override
	public TextRotation getDefaultStyleValue() {
		return TextRotation.getDefaultValue();
	}

	@Override
	public boolean getStyleSetValue() {
		// True when the element's own rotation property is unset.
		return element.getRotationProperty().isUnset();
	}
}
