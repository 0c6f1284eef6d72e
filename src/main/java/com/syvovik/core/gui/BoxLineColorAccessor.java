/*
 * Reads and writes the pen color of the box of the style currently being edited in the properties
 * panel.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

class BoxLineColorAccessor implements StyleController<NumberValue<Integer>>
{

	final PropertiesPanel owner;

	BoxLineColorAccessor(PropertiesPanel styleDialog)
	{
		owner = styleDialog;
	}

	@Override
	public NumberValue<Integer> getValue()
	{
		// Needs owner.currentStyle to be non-null, because the value is always read from that
		// style's box pen.
		return this.owner.currentStyle.getBox().getPen().getColor();
	}

	@Override
	public void setValue(NumberValue<Integer> value)
	{
		this.owner.currentStyle.getBox().getPen().setColor(value);
	}
}
