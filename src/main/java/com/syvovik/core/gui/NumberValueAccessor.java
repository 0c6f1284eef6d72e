/*
 * Exposes the left pen colour of the current style's box as a ValueHolder. Every call reads and
 * writes through page.currentStyle, so it acts on whichever style is current at that moment.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

class NumberValueAccessor implements ValueHolder<NumberValue<Integer>> {
	
	final PropertiesPanel page;
	
	NumberValueAccessor(PropertiesPanel page) { 
		this.page = page;
	}
	
	@Override
	public NumberValue<Integer> getValue() {
		return page.currentStyle.getBox().getLeftPen().getColor();
	}
	
	@Override
	public void setValue(NumberValue<Integer> value) {
		page.currentStyle.getBox().getLeftPen().setColor(value);
	}
}
