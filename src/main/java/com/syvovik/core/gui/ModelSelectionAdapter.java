/*
 * On selection, passes the locale held by the owner's dataModel back to the owner's setLocale.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ModelSelectionAdapter extends SelectionAdapter {
	final SettingsPanel owner;

	ModelSelectionAdapter(SettingsPanel owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		owner.setLocale(owner.dataModel.getLocale());
	}

}
