/*
 * Value holder that reads and writes the line style of the right pen on the box of the panel's
 * current style.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.LineStyle;
import com.syvovik.model.structure.enums.EnumValue;

class LineStyleAccessor implements ValueHolder<EnumValue<LineStyle>> {
	LineStyleAccessor(final PropertiesPanel panel) {
		this.owner = panel;
	}

	@Override
	public EnumValue<LineStyle> getValue() {
		// currentStyle is read on each call, so the holder follows whatever style the panel holds
		// at that moment.
		return this.owner.currentStyle.getBox().getRightPen().getLineStyle();
	}

	@Override
	public void setValue(EnumValue<LineStyle> bornderLineStyle) {
		this.owner.currentStyle.getBox().getRightPen().setLineStyle(bornderLineStyle);
	}

	final PropertiesPanel owner;
}
