/*
 * Exposes the right pen color of the current style's box as a ValueHolder, so generic editors can
 * read and write it.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

class NumberValueAdapter implements ValueHolder<NumberValue<Integer>> {

	final PropertiesPanel owner;
	
	NumberValueAdapter(PropertiesPanel owner) {
		this.owner=owner;
	}
	
	/**
	 * Needs owner.currentStyle to be set. StyleDeleteListener sets it to null after deleting a
	 * style.
	 */
	@Override
	public NumberValue<Integer> getValue() {
		return owner.currentStyle.getBox().getRightPen().getColor();
	}
	
	@Override
	public void setValue(NumberValue<Integer> columnValue) {
		owner.currentStyle.getBox().getRightPen().setColor(columnValue);
	}
	
}
