package com.syvovik;

import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.structure.IListContainer;

class ListChangeListener extends PropertyListener {
	final TableListEditor this$0;

	ListChangeListener(TableListEditor tableListEditor, Enum<?>... properties) {
		super(properties);
		this$0 = tableListEditor;
	}

	@Override
	public void propertyChanged(Enum<?> property, Object oldValue, Object newValue) {
		if (property == IListContainer.Properties.REMOVE || property == IListContainer.Properties.CLEAR) {
			this$0.detachListeners();
		}
		super.propertyChanged(property, oldValue, newValue);
	}
}
