/*
 * Value accessor for the padding of a given box on a child element. The box's padding is the
 * default value, a style yields its padding only when set, and zero is the style-level fallback.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IBox;
import com.syvovik.model.structure.impl.Style;

class LayoutValueSource implements ValueAccessor<Integer, ChildReportElement>
{
	private final IBox box;
	private final ChildReportElement element;

	LayoutValueSource(IBox box, ChildReportElement element)
	{
		this.box = box;
		this.element = element;
	}

	/** {@inheritDoc} */
	@Override
	public Integer getDefaultValue()
	{
		return (Integer)(box.getPadding().getValue());
	}

	/** {@inheritDoc} */
	@Override
	public ChildReportElement getElement()
	{
		return element;
	}

	/** {@inheritDoc} */
	@Override
	public Integer getStyleValue(Style style)
	{
		// Null means the style's padding is still default, which differs from the zero returned by
		// getDefaultStyleValue.
		return style.getBox().getPadding().isDefault() ? null : (Integer)style.getBox().getPadding().getValue();
	}

	/** {@inheritDoc} */
	@Override
	public Integer getDefaultStyleValue()
	{
		return new Integer(0);
	}

	/** {@inheritDoc} */
	@Override
	public boolean getStyleSetValue()
	{
		// True while the box's padding is still default.
		return box.getPadding().isDefault();
	}
}
