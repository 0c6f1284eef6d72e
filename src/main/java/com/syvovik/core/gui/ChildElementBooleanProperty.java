/*
 * Base for boolean properties of child report elements whose values come from the underline
 * setting of the font each subclass supplies through getFont. The default value prefers the parent
 * font, a style reports null when it only inherits, and the fallback style value is false.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.impl.Style;

abstract class ChildElementBooleanProperty<RE extends ChildReportElement> extends ChildElementAccessor<RE, Boolean> {
	ChildElementBooleanProperty(RE element) {
		super(element);
	}

	@Override
	public Boolean getDefaultValue() {
		// Example: when getFont() has a parent font whose underline is true, true is returned even
		// if the element's own font says false.
		return (getFont().getParentFont() != null) ? getFont().getParentFont().getUnderline().getValue()
				: getFont().getUnderline().getValue();
	}

	@Override
	public Boolean getStyleValue(Style style) {
		// A null result marks a style that only inherits this property, as distinct from one that
		// sets it to false.
		return style.getBooleanStyleProperty().isInherited() ? null : style.getBooleanStyleProperty().getValue();
	}

	@Override
	public Boolean getDefaultStyleValue() {
		return Boolean.FALSE;
	}

	@Override
	public boolean getStyleSetValue() {
		// Reads the element's own font directly, not the parent font used by getDefaultValue.
		return getFont().getUnderline().isInherited();
	}
}
