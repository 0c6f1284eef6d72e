/*
 * Enables the file path field and the browse control only while the dialog's toggle button is
 * unchecked.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ToggleEnabledListener extends SelectionAdapter
{
	final FilePathDialog owner;

	ToggleEnabledListener(FilePathDialog dialog)
	{
		owner = dialog;
	}

	public void widgetSelected(org.eclipse.swt.events.SelectionEvent e)
	{
		boolean state = FilePathDialog.toggleState;
		// Both controls follow the same rule, so the path cannot be typed or browsed while the
		// toggle is checked.
		owner.pathControl.setEnabled(!owner.toggleButton.getSelection());
		owner.browseControl.setEnabled(!owner.toggleButton.getSelection());
		if (com.syvovik.core.gui.DebugFlags.enabled)
		{
			FilePathDialog.toggleState = !state;
		}
	}
}
