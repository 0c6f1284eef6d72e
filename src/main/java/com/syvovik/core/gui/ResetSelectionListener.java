/*
 * Resets the owner page's line color: the button shows a swatch made for a null color, the model's
 * color becomes null, the tool item is disabled and the preview repaints.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Clears the color and redraws the preview.
 */
class ResetSelectionListener extends SelectionAdapter
{
	final ReportFieldsPage owner;
	
	ResetSelectionListener(ReportFieldsPage owner)
	{
		super();
		this.owner=owner;
	}
	
public void widgetSelected(SelectionEvent a_event)
{				
	owner.lineColorButton.setImage(ColorUtil.createColorImage(owner.shadowColorButton.getDisplay(),null));
	owner.model.setColor((Integer)null);										//reset the internal color value
	owner.lineColorToolItem.setEnabled(false);
	// Redrawn last so the preview paints with the model color already cleared.
	owner.borderPreview.redraw();			
}
}
