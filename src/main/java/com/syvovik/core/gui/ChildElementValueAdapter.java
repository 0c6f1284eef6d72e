/*
 * Lets a child report element's integer styled property be edited against styles. The element's
 * current value is the default, and a style contributes its own integer only when that style's
 * property is not inherited. 0xffffff is the fixed default style value.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.impl.Style;

class ChildElementValueAdapter implements ValueAccessor<Integer, ChildReportElement> {
	private final ChildReportElement element;

	ChildElementValueAdapter(ChildReportElement element) {
		this.element = element;
	}

	@Override
	public Integer getDefaultValue() {
		return (Integer) getElement().getStyledProperty().getValue();
	}

	@Override
	public ChildReportElement getElement() {
		return element;
	}

	@Override
	public Integer getStyleValue(Style style) {
		// A null result means this style gives no value because its property is inherited.
		return !style.getIntegerProperty().isInherited() ? (Integer) style.getIntegerProperty().getValue() : null;
	}
	
	@Override
	public Integer getDefaultStyleValue() {
		return new Integer(0xffffff);
	}
	
	@Override
	public boolean getStyleSetValue() {
		// True exactly when the element's own styled property is inherited.
		return element.getStyledProperty().isInherited();
	}
}
