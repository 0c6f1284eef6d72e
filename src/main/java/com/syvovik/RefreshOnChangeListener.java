package com.syvovik;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class RefreshOnChangeListener implements PropertyChangeListener {
	final TableListEditor this$0;

	RefreshOnChangeListener(TableListEditor tableListEditor) {
		this$0 = tableListEditor;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		this$0.viewer.refresh();
	}
}
