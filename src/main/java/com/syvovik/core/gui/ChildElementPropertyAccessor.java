/*
 * Implements ValueAccessor for an integer pen colour: values for the element are read from the
 * given box's pen, and values for a style from that style's box pen.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IBox;
import com.syvovik.model.structure.impl.Style;

class ChildElementPropertyAccessor implements
        ValueAccessor<Integer, ChildReportElement> {

    private final IBox box;

	private final ChildReportElement element;

	ChildElementPropertyAccessor(IBox box_, ChildReportElement childReportElement) {
		box = box_;
		element = childReportElement;
	}

	@Override
	public Integer getDefaultValue() {
		// The colour value is cast to Integer, so the pen must hold an Integer or a
		// ClassCastException follows.
		return (Integer) this.box.getPen().getColor().getValue();
	}

	@Override
	public ChildReportElement getElement() {
		return element;
	}

	@Override
	public Integer getStyleValue(Style style) {
		// Returns null while the style's pen colour is still the default, so an unset colour can
		// be told apart from an explicit one.
		return style.getBox().getPen().getColor().isDefault() ?
		null : (Integer) style.getBox().getPen().getColor().getValue();
	}

	@Override
	public Integer getDefaultStyleValue() {
		return new Integer(0);
	}

	@Override
	public boolean getStyleSetValue() {
		// True when the box pen colour is still the default.
		return box.getPen().getColor().isDefault();
	}

}
