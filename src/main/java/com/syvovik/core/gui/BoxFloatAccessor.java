/*
 * Adapts the pen line width of a box to the ValueAccessor interface for an element; the box and
 * the element are passed separately, so the width read is always the given box's.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IBox;
import com.syvovik.model.structure.impl.Style;

/**
 * Accessor for the line width of the pen of an element's box.
 */
class BoxFloatAccessor implements ValueAccessor<Float, ChildReportElement> {

	private final IBox box;

	private final ChildReportElement element;

	BoxFloatAccessor(final IBox box, final ChildReportElement element) {
		this.box = box;
		this.element = element;
	}

	@Override
	public Float getDefaultValue() {
		return box.getPen().getLineWidth().getValue();
	}

	@Override
	public ChildReportElement getElement() {
		return element;
	}

	@Override
	public Float getStyleValue(final Style style) {
		// A style whose width is inherited yields null; otherwise its own width is returned.
		return style.getBox().getPen().getLineWidth().isInherited() ? null
				: style.getBox().getPen().getLineWidth().getValue();
	}

	@Override
	public Float getDefaultStyleValue() {
		// With no width set anywhere, zero is the fallback.
		return Float.valueOf(0f);
	}

	@Override
	public boolean getStyleSetValue() {
		return box.getPen().getLineWidth().isInherited();
	}
}
