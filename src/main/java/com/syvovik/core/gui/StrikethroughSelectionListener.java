/*
 * Copies the strikethrough item's selection into the selected font as a boolean value, then
 * refreshes the preview so it shows the changed font.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.BooleanValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Toggling the item changes the value of the selected font.
 */
class StrikethroughSelectionListener extends SelectionAdapter
{
	final NumericPanel owner;
	StrikethroughSelectionListener(NumericPanel owner)
	{
		super();
		this.owner=owner;
	}
	
public void widgetSelected(SelectionEvent a_event)
{
	// The selection is read when the event arrives, so the font takes the item's state after the
	// click.
	owner.selectedFont.setStrikethrough(new BooleanValue(Boolean.valueOf(owner.strikethroughItem.getSelection())));
	owner.updatePreviewFont(owner.selectedFont);
}
}
