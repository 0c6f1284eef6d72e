/*
 * Copies the strike-through checkbox state into the current style as a BooleanValue and enables
 * the matching reset item, so the change can be undone.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.BooleanValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class BooleanOptionListener extends SelectionAdapter {
	final PropertiesPanel owner;
	
	BooleanOptionListener(PropertiesPanel owner) {
		this.owner=owner;
	}
	/**
	 * Runs on each toggle of the checkbox. It needs owner.currentStyle to be non-null, because the
	 * new value is written straight into it.
	 */
	public void widgetSelected(SelectionEvent e) {
			owner.currentStyle.setStrikeThrough(new BooleanValue(owner.strikeItem.getSelection()));
			owner.strikeResetItem.setEnabled(true);
	}
}
