package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

class NumberValueAccessor8 implements StyleController<NumberValue<Integer>>
{

	final PropertiesPanel owner;

	NumberValueAccessor8(PropertiesPanel styleDialog)
	{
		owner = styleDialog;
	}

	@Override
	public NumberValue<Integer> getValue()
	{
		return this.owner.currentStyle.getBox().getNumberProperty().getValue();
	}

	@Override
	public void setValue(NumberValue<Integer> value)
	{
		this.owner.currentStyle.getBox().getNumberProperty().setValue(value);
	}
}
