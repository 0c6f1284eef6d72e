/*
 * When the button is turned on, brings the panel composite to the top of the stack layout, records
 * that the panel was chosen and updates the dialog's controls.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ShowPanelSelectionAdapter extends SelectionAdapter {
	
	final FilePathDialog owner;
	
	ShowPanelSelectionAdapter(final FilePathDialog dialog) {
		this.owner = dialog;
	}

	public void widgetSelected(final SelectionEvent e) {
		// Selection events also arrive when the button is turned off; in that case nothing
		// happens.
		if (owner.showPanelButton.getSelection()) {
			owner.stackLayout.topControl = owner.panelComposite;
			// layout() is needed for the new topControl to become visible.
			owner.stackComposite.layout();
			owner.panelSelected = true;
			owner.updateControls();
		}
	}
}
