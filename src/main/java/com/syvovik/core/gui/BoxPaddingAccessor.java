/*
 * Lets a style controller read and replace the box padding of the editor's current style, looking
 * up currentStyle afresh on every call instead of caching it.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

class BoxPaddingAccessor implements StyleController<NumberValue<Integer>> {

	final PropertiesPanel editor;
	
	BoxPaddingAccessor(final PropertiesPanel editor) {
		this.editor = editor;
	}

	@Override
	public NumberValue<Integer> getValue() {
		return editor.currentStyle.getBox().getPadding();
	}

	@Override
	public void setValue(final NumberValue<Integer> value) {
		editor.currentStyle.getBox().setPadding(value);
	}
}
