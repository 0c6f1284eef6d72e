package com.syvovik;

import com.syvovik.model.structure.BooleanValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class BooleanSelectionAdapter extends SelectionAdapter {
	final BasePropertyEditor this$0;

	BooleanSelectionAdapter(BasePropertyEditor basePropertyEditor) {
		this$0 = basePropertyEditor;
	}

	public void widgetSelected(SelectionEvent e) {
		this$0.applyValue(new BooleanValue(Boolean.valueOf(this$0.button.getSelection())));
	}
}
