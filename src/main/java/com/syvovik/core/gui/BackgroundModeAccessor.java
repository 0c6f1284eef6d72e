/*
 * Adapts the opaque or transparent mode of one element to the ValueAccessor interface: the
 * element's own value, the value a style sets, and the library default as fallback.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.enums.BackgroundMode;
import com.syvovik.model.structure.impl.Style;

/**
 * Accessor for the background mode (opaque or transparent) of an element.
 */
class BackgroundModeAccessor implements ValueAccessor<BackgroundMode, ChildReportElement> {

	private final ChildReportElement element;

	BackgroundModeAccessor(final ChildReportElement element) {
		this.element = element;
	}

	@Override
	public BackgroundMode getDefaultValue() {
		return element.getBackgroundMode().getValue();
	}

	@Override
	public ChildReportElement getElement() {
		return element;
	}

	@Override
	public BackgroundMode getStyleValue(final Style style) {
		// A style whose mode is inherited sets nothing itself, so it yields null instead of its
		// inherited value.
		return style.getBackgroundMode().isInherited() ? null : style.getBackgroundMode().getValue();
	}

	@Override
	public BackgroundMode getDefaultStyleValue() {
		return BackgroundMode.getDefaultValue();
	}

	@Override
	public boolean getStyleSetValue() {
		// True when the element's mode is inherited rather than set on the element itself.
		return element.getBackgroundMode().isInherited();
	}
}
