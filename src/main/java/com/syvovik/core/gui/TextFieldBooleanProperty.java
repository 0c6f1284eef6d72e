/*
 * Value accessor for the boolean setting of one text field. The default comes from the field's own
 * setting, and a style yields null when its setting is itself taken from a style. The style
 * default is false, and getStyleSetValue reports whether the field's setting is style-sourced.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.basic.TextField;
import com.syvovik.model.structure.impl.Style;

class TextFieldBooleanProperty implements ValueAccessor<Boolean, TextField> {

	 TextFieldBooleanProperty(TextField elements) {
		super();
		this.elements = elements;
	}

	@Override
	public Boolean getDefaultValue() {

		return getElement().getBooleanSetting().getValue();
	}

	@Override
	public TextField getElement() {

		return elements;
	}

	@Override
	public Boolean getStyleValue(final Style style) {

		return style.getBooleanSetting().isFromStyle()?null:style.getBooleanSetting().getValue();
	}

	@Override
	public Boolean getDefaultStyleValue() {

		return false;
	}

	private final TextField	elements;

	@Override
	public boolean getStyleSetValue() {
		return elements.getBooleanSetting().isFromStyle();
	}

}
