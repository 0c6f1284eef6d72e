/*
 * Exposes the line style of the pen on the box of the properties panel's current style through the
 * StyleController interface.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.LineStyle;
import com.syvovik.model.structure.enums.EnumValue;

class LineStyleBinding implements StyleController<EnumValue<LineStyle>> {

	LineStyleBinding(PropertiesPanel panel) {
		this.panel = panel;
	}
	final PropertiesPanel panel;
	
	@Override
	public EnumValue<LineStyle> getValue() {
		// The panel's current style is read on each call, so the binding always follows the style
		// the panel holds now.
		return panel.currentStyle.getBox().getPen().getLineStyle();
	}
	
	@Override
	public void setValue(EnumValue<LineStyle> expression) {
		panel.currentStyle.getBox().getPen().setLineStyle(expression);
	}

}
