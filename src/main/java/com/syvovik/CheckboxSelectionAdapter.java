package com.syvovik;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CheckboxSelectionAdapter extends SelectionAdapter {
	final AbstractCircularPieEditor this$0;

	CheckboxSelectionAdapter(AbstractCircularPieEditor circularPieEditor) {
		this$0 = circularPieEditor;
	}

	public void widgetSelected(SelectionEvent e) {
		this$0.updateValue(Boolean.valueOf(this$0.button.getSelection()));
	}
}
