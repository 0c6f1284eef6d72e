/*
 * Resolves a Float for a GraphicReportElement from pen line widths: the element's own value, a
 * style's value, or 1 as the style default. getStyleSetValue reports true when the element's own
 * line width is null.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.GraphicReportElement;
import com.syvovik.model.structure.impl.Style;

class FontSizeResolver implements ValueAccessor<Float, GraphicReportElement>
{
	FontSizeResolver(GraphicReportElement element)
	{
		this.element = element;
	}

	@Override
	public Float getDefaultValue()
	{
		return (Float) getElement().getPen().getLineWidth().getValue();
	}

	@Override
	public GraphicReportElement getElement()
	{
		return element;
	}

	@Override
	public Float getStyleValue(Style s)
	{
		// A null result means the style sets no line width.
		return s.getPen().getLineWidth().isNull() ? null : (Float) s.getPen().getLineWidth().getValue();
	}
	
	@Override
	public Float getDefaultStyleValue()
	{
		return 1f;
	}

	@Override
	public boolean getStyleSetValue()
	{
		return element.getPen().getLineWidth().isNull();
	}	
	
	private final GraphicReportElement element;
}
