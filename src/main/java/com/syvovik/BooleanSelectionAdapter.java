package com.syvovik;

import com.syvovik.model.structure.BooleanValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class BooleanSelectionAdapter extends SelectionAdapter {
	final StyledPropertyEditor<?, ?> this$0;

	BooleanSelectionAdapter(StyledPropertyEditor<?, ?> basePropertyEditor) {
		this$0 = basePropertyEditor;
	}

	public void widgetSelected(SelectionEvent e) {
		this$0.selectionChanged(this$0.button.getSelection());
	}
}
