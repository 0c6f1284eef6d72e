/*
 * Routes clicks from the owning KeyValueDialog's buttons to its matching entry operation, then
 * puts keyboard focus back on whichever button raised the event.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

class OwnerSelectionAdapter extends SelectionAdapter {

	final KeyValueDialog owner;
	
	OwnerSelectionAdapter(KeyValueDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void widgetSelected(SelectionEvent e) {
			
		
		if (e.widget == owner.addButton) {
			owner.addEntry();
		} else if (e.widget == owner.removeButton) {
			
			owner.removeSelectedEntry();
			
		} else if (e.widget == owner.clearButton) {
			owner.clearEntries();
		}
		
		// Runs after the branches, so focus returns to any Button that fires this listener, even
		// one matching none of the three fields.
		if (e.widget instanceof Button)
			((Button) e.widget).setFocus();

		
	}
	
}
