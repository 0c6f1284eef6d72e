package com.syvovik;

import com.syvovik.model.basic.PropertyListener;

class UpdateListener extends PropertyListener {
	final FontPropertyEditor this$0;

	UpdateListener(FontPropertyEditor fontPropertyEditor, Enum<?>... properties) {
		super(properties);
		this$0 = fontPropertyEditor;
	}

	@Override
	public void propertyChanged(Enum<?> property, Object oldValue, Object newValue) {
		this$0.clear();
	}
}
