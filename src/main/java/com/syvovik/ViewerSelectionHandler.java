package com.syvovik;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class ViewerSelectionHandler implements ISelectionChangedListener {
	final EnumComboProperty this$0;

	ViewerSelectionHandler(EnumComboProperty enumComboProperty) {
		this$0 = enumComboProperty;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		if (!this$0.updating) {
			return;
		}
		IStructuredSelection selection = (IStructuredSelection) this$0.viewer.getSelection();
		this$0.changeValue(this$0.toValue((Enum<?>) selection.getFirstElement()));
	}
}
