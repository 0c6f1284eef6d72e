/*
 * Reads and writes the top pen line style of the current style's box. Each call fetches
 * currentStyle again, so it acts on whichever style the panel holds at that moment.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.LineStyle;
import com.syvovik.model.structure.enums.EnumValue;

class TopLineStyleAccessor implements
        StyleController<EnumValue<LineStyle>>{

	final PropertiesPanel owner;
	
    @Override
    public void setValue(EnumValue<LineStyle> value) {
        owner.currentStyle.getBox().getTopPen().setLineStyle(value);
    }

    TopLineStyleAccessor(PropertiesPanel propertiesPanel) {
        owner = propertiesPanel;
    }

	@Override
	public EnumValue<LineStyle> getValue() {
        return owner.currentStyle.getBox().getTopPen().getLineStyle();
	}
}
