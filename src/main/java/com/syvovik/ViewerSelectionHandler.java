/*
 * Turns a combo selection into a value change on the enum combo property, converting the first
 * selected enum constant with toValue.
 */
package com.syvovik;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class ViewerSelectionHandler implements ISelectionChangedListener {
	final EnumComboProperty owner;

	ViewerSelectionHandler(EnumComboProperty enumComboProperty) {
		owner = enumComboProperty;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		// Changes are applied only while the owner's updating flag is true; otherwise the event is
		// ignored.
		if (!owner.updating) {
			return;
		}
		IStructuredSelection selection = (IStructuredSelection) owner.viewer.getSelection();
		owner.changeValue(owner.toValue((Enum<?>) selection.getFirstElement()));
	}
}
