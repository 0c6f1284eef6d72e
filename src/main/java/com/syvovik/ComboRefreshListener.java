package com.syvovik;

import com.syvovik.model.basic.PropertyListener;

class ComboRefreshListener extends PropertyListener {
	final TemplateEditor this$0;

	ComboRefreshListener(TemplateEditor templateEditor, Enum<?>... properties) {
		super(properties);
		this$0 = templateEditor;
	}

	@Override
	public void propertyChanged(Enum<?> property, Object oldValue, Object newValue) {
		if (!this$0.combo.getCombo().isDisposed()) {
			this$0.combo.refresh();
		}
	}
}
