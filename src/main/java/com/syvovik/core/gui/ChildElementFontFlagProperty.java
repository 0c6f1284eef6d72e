package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.impl.Style;

/**
 * Accessor for the strikethrough flag of a font, taken from the style chain when the font does not set it.
 * @param <RE> element type
 */
abstract class ChildElementFontFlagProperty<RE extends ChildReportElement> extends ChildElementAccessor<RE, Boolean> {

	ChildElementFontFlagProperty(final RE element) {
		super(element);
	}

	@Override
	public Boolean getDefaultValue() {
		return getFont().getStrikethrough().getValue();
	}

	@Override
	public Boolean getStyleValue(final Style style) {
		return style.getStrike().isInherited() ? null : style.getStrike().getValue();
	}

	@Override
	public Boolean getDefaultStyleValue() {
		return Boolean.FALSE;
	}

	@Override
	public boolean getStyleSetValue() {
		return getFont().getStrikethrough().isInherited();
	}
}
