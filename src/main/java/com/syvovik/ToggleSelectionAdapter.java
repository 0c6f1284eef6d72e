package com.syvovik;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ToggleSelectionAdapter extends SelectionAdapter {
	final ToggleEditor this$0;

	ToggleSelectionAdapter(ToggleEditor toggleEditor) {
		this$0 = toggleEditor;
	}

	public void widgetSelected(SelectionEvent e) {
		this$0.applyValue(Boolean.valueOf(this$0.button.getSelection()));
	}
}
