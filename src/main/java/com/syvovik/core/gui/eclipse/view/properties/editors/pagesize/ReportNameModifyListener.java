/*
 * Sends the owner's name text to its updateValue on every modification, so each keystroke produces
 * an update rather than waiting for focus loss.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.pagesize;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class ReportNameModifyListener implements ModifyListener
{
	final ReportNameProperty owner;

	ReportNameModifyListener(ReportNameProperty reportNameProperty)
	{
		owner = reportNameProperty;
	}

	public void modifyText(ModifyEvent e)
	{
		owner.updateValue(owner.nameText.getText());
	}
}
