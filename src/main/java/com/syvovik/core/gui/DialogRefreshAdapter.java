/*
 * Opens a DataSourceDialog on the active shell, then reloads the owner panel with its input
 * listener detached, so the text change from the reload never reaches that listener, and finally
 * reattaches it.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class DialogRefreshAdapter extends SelectionAdapter {

	final PropertyPanel owner;

	DialogRefreshAdapter(PropertyPanel owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent event) {
		new DataSourceDialog(Display.getCurrent().getActiveShell()).open();

		// reload without firing the modify listener
		owner.inputField.removeModifyListener(owner.inputListener);
		owner.reload();
		owner.inputField.addModifyListener(owner.inputListener);
	}

}
