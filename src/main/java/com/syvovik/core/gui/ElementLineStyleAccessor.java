/*
 * Reads line-style values for one graphic report element: its own pen value, a style's pen value,
 * and a fixed Solid default. A style whose pen line style is null yields null. getStyleSetValue
 * reports whether the element's own pen line style is null.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.GraphicReportElement;
import com.syvovik.model.structure.LineStyle;
import com.syvovik.model.structure.impl.Style;

class ElementLineStyleAccessor implements ValueAccessor<LineStyle, GraphicReportElement> {

	private final GraphicReportElement  element;

	ElementLineStyleAccessor(GraphicReportElement element) {
		this.element = element;
	}

	public LineStyle getDefaultValue() {
		return (LineStyle)getElement().getPen().getLineStyle().getValue();
	}

	public GraphicReportElement getElement() {
		return element;
	}

	public LineStyle getStyleValue(Style style) {
		return style.getPen().getLineStyle().isNull() ? null : (LineStyle)style.getPen().getLineStyle().getValue();
	}

	public LineStyle getDefaultStyleValue() {
		return LineStyle.Solid;
	}

	public boolean getStyleSetValue() {
		return element.getPen().getLineStyle().isNull();
	}


}
