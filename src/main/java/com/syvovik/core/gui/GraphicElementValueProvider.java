/*
 * Supplies a graphic element's pen color as an Integer, either inherited from the element or set
 * by a style.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.GraphicReportElement;
import com.syvovik.model.structure.impl.Style;

/**
 * Supplies the integer property of a {@link GraphicReportElement} and of a
 * {@link Style}.
 */
class GraphicElementValueProvider implements
		ValueAccessor<Integer, GraphicReportElement>
{
	private final GraphicReportElement element;
	
	GraphicElementValueProvider(GraphicReportElement element)
	{
		this.element = element;
	}

	@Override
	public Integer getDefaultValue()
	{
		// The default is the element's own pen color.
		return (Integer) getElement().getPen().getColor().getValue();
	}

	@Override
	public GraphicReportElement getElement()
	{
		return element;
	}

	@Override
	public Integer getStyleValue(Style style)
	{
		// Null means the style sets no pen color, so the caller can fall back to another value.
		return (style.getPen().getColor().isNull()) ? null : (Integer) style
				.getPen().getColor().getValue();
	}

	@Override
	public Integer getDefaultStyleValue()
	{
		// With no style color to use, zero is returned.
		return new Integer(0);
	}

	@Override
	public boolean getStyleSetValue()
	{
		// True when the element's pen color is unset.
		return element.getPen().getColor().isNull();
	}
}
