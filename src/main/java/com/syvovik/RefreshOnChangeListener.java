/*
 * Refreshes the table list editor's viewer on any bean property change, whatever property or
 * values the event carries.
 */
package com.syvovik;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class RefreshOnChangeListener implements PropertyChangeListener {
	final TableListEditor owner;

	RefreshOnChangeListener(TableListEditor tableListEditor) {
		owner = tableListEditor;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		owner.viewer.refresh();
	}
}
