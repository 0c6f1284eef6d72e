package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;

class EnumPropertyListener2 extends PropertyListener
{
	final FrameEditPart editPart;

	EnumPropertyListener2(FrameEditPart editPart, Enum<?>... enums)
	{
		super(enums);
		this.editPart = editPart;
	}

	/** {@inheritDoc} */
	@Override
	public void propertyChanged(Enum<?> property, Object oldValue, Object newValue)
	{
		this.editPart.getFigure().invalidate();
	}
}
