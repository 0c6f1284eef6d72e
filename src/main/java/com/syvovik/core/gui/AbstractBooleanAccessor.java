package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.impl.Style;

/**
 * Accessor for the italic flag of a font, taken from the style chain when the font does not set it.
 * @param <RE> element type
 */
abstract class AbstractBooleanAccessor<RE extends ChildReportElement> extends ChildElementAccessor<RE, Boolean> {

	AbstractBooleanAccessor(final RE element) {
		super(element);
	}

	RE getComponent() {
		return getElement();
	}

	@Override
	public Boolean getDefaultValue() {
		return getFont().getItalic().getValue();
	}

	@Override
	public Boolean getStyleValue(final Style style) {
		return style.getItalic().isInherited() ? null : style.getItalic().getValue();
	}

	@Override
	public Boolean getDefaultStyleValue() {
		return Boolean.FALSE;
	}

	@Override
	public boolean getStyleSetValue() {
		return getFont().getItalic().isInherited();
	}
}
