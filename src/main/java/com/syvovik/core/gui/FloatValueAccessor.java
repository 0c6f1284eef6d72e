/*
 * Reads and writes the line width of the left pen of the current style's box. The style is looked
 * up on each call, so the holder follows the panel's current style.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

class FloatValueAccessor implements ValueHolder<NumberValue<Float>>
{
	final PropertiesPanel page;

	FloatValueAccessor(PropertiesPanel page)
	{
		this.page = page;
	}

	/** {@inheritDoc} */
	@Override
	public NumberValue<Float> getValue()
	{
		return page.currentStyle.getBox().getLeftPen().getLineWidth();
	}

	/** {@inheritDoc} */
	@Override
	public void setValue(NumberValue<Float> value)
	{
		page.currentStyle.getBox().getLeftPen().setLineWidth(value);
	}
}
