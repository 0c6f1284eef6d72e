package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.impl.Style;

/**
 * Accessor for the font name of a font, taken from the style chain when the font does not set it.
 * @param <RE> element type
 */
abstract class AbstractFontNameAccessor<RE extends ChildReportElement> extends ChildElementAccessor<RE, String> {

	AbstractFontNameAccessor(final RE element) {
		super(element);
	}

	@Override
	public String getDefaultValue() {
		return getFont().getFontName().getValue();
	}

	@Override
	public String getStyleValue(final Style style) {
		// Null when the style leaves the value inherited, otherwise the style's own value.
		return style.getPattern().isInherited() ? null : style.getPattern().getValue();
	}

	@Override
	public String getDefaultStyleValue() {
		return Style.DEFAULT_FONT_NAME;
	}

	@Override
	public boolean getStyleSetValue() {
		// True when the font does not set its own name.
		return getFont().getFontName().isInherited();
	}
}
