/*
 * Handles list container changes for a table list editor. It detaches the editor's listeners when
 * items are removed or the list is cleared, then passes every event on to the base listener's
 * handling.
 */
package com.syvovik;

import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.structure.IListContainer;

class ListChangeListener extends PropertyListener {
	final TableListEditor owner;

	ListChangeListener(TableListEditor tableListEditor, Enum<?>... properties) {
		super(properties);
		owner = tableListEditor;
	}

	@Override
	public void propertyChanged(Enum<?> property, Object oldValue, Object newValue) {
		if (property == IListContainer.Properties.REMOVE || property == IListContainer.Properties.CLEAR) {
			owner.detachListeners();
		}
		super.propertyChanged(property, oldValue, newValue);
	}
}
