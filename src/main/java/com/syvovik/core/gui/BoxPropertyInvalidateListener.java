/*
 * Invalidates the frame edit part's figure whenever one of the property enums given at
 * construction changes.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;

class BoxPropertyInvalidateListener extends PropertyListener
{
	final FrameEditPart editPart;

	BoxPropertyInvalidateListener(FrameEditPart editPart, Enum<?>... enums)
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
