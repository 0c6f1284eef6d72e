package com.syvovik.core.gui;

import com.syvovik.model.structure.LineStyle;
import com.syvovik.model.structure.enums.EnumValue;

/**
 * The line style of the left pen of the box of the style edited in the style dialog.
 */
class LeftLineStyleAccessor implements ValueHolder<EnumValue<LineStyle>> {

	final PropertiesPanel owner;

	LeftLineStyleAccessor(final PropertiesPanel panel) {
		this.owner = panel;
	}

	@Override
	public EnumValue<LineStyle> getValue() {
		return this.owner.currentStyle.getBox().getLeftPen().getLineStyle();
	}

	@Override
	public void setValue(final EnumValue<LineStyle> value) {
		this.owner.currentStyle.getBox().getLeftPen().setLineStyle(value);
	}
}
