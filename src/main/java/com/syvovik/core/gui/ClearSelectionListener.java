/*
 * Responds to a selection on the owner panel by clearing the current style's pattern, emptying the
 * format text field and disabling the clear pattern item.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Reset the pattern.
 */
class ClearSelectionListener extends SelectionAdapter
{
	final PropertiesPanel owner;
	
	ClearSelectionListener(PropertiesPanel owner)
	{
		super();
		this.owner=owner;
	}
	
public void widgetSelected(SelectionEvent a_event)
{				
	//reset the pattern
	owner.currentStyle.setPattern((String) null);
	owner.formatText.setText("");
	// Disabled because no pattern is left to clear.
	owner.clearPatternItem.setEnabled(false);
}
}
