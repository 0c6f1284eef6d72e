/*
 * On every edit of the combo text, stores that text as the owner dialog's language, and first asks
 * the dialog to recheck its OK state when no list item is selected.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;

class ComboTextListener implements ModifyListener 
{
	final VariableDialog owner;
	private final Combo combo;
	
	ComboTextListener(VariableDialog owner, Combo combo)
	{
		this.owner=owner;
		this.combo=combo;
	}
	
	public void modifyText(ModifyEvent e) 
	{
		// An index of -1 means no list entry is selected, so the text was typed rather than
		// picked.
		if (combo.getSelectionIndex()==-1)
			owner.updateOkState();
		
		owner.language=combo.getText();
		
	}

}
