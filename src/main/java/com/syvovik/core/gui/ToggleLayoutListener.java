/*
 * When the file button is selected, puts the file composite on top of the stack layout, lays out
 * the stack again, marks file mode and refreshes the dialog status. Events that leave the button
 * deselected change nothing.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ToggleLayoutListener extends SelectionAdapter {

	final FilePathDialog  owner;

	ToggleLayoutListener(FilePathDialog filepathdialog) {
		owner = filepathdialog;
	}

	public void widgetSelected(SelectionEvent e) {
		if (owner.fileButton.getSelection()) {
			owner.stackLayout.topControl = owner.fileComposite;
			owner.stackComposite.layout();
			owner.fileSelected = true;
			owner.updateStatus();
		}
	}
}
