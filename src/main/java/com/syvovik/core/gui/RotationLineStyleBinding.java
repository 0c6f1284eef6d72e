package com.syvovik.core.gui;

import com.syvovik.model.structure.LineStyle;
import com.syvovik.model.structure.enums.EnumValue;

/**
 * Line style of the pen of the whole box of the edited style.
 */
class RotationLineStyleBinding implements ValueHolder<EnumValue<LineStyle>> {

	final PropertiesPanel panel;

	RotationLineStyleBinding(final PropertiesPanel panel) {
		this.panel = panel;
	}

	@Override
	public EnumValue<LineStyle> getValue() {
		return panel.currentStyle.getBox().getPen().getLineStyle();
	}

	@Override
	public void setValue(final EnumValue<LineStyle> value) {
		panel.currentStyle.getBox().getPen().setLineStyle(value);
	}
}
