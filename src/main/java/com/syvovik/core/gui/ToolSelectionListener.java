package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Sets the preview mode for the selected tool button and repaints the preview.
 */
class ToolSelectionListener extends SelectionAdapter
{
	final PropertiesPanel owner;
	
	ToolSelectionListener(PropertiesPanel owner)
	{
		super();
		this.owner=owner;
	}
	
public void widgetSelected(SelectionEvent a_event)
{
	boolean optimize=(PropertiesPanel.controlState==0);
	
	//check the selection and update the tool selectors and the preview
	if (a_event.widget==owner.staticTextButton)
	{
		owner.elementTool=ElementTool.TEXT;
		setToolSelection(true,false,false);
		if (optimize)
		{
			owner.previewCanvas.redraw();
			return;
		}
	}
	if (a_event.widget==owner.rectangleButton)
	{
		owner.elementTool=ElementTool.RECTANGLE;
		setToolSelection(false,true,false);
		if (optimize)
		{
			owner.previewCanvas.redraw();
			return;
		}
	}
	if (a_event.widget==owner.imageTypeButton)
	{
		owner.elementTool=ElementTool.IMAGE;
		setToolSelection(false,false,true);
	}
	owner.previewCanvas.redraw();								//repaint fixed image
}

/**
 * Toggle the given tool selection and updates the tool selectors to show this.
 */
private void setToolSelection(boolean a_isTextSelected, boolean a_isRectangleSelected, boolean a_isImageSelected)
{
	owner.staticTextButton.setSelection(a_isTextSelected);
	owner.rectangleButton.setSelection(a_isRectangleSelected);
	owner.imageTypeButton.setSelection(a_isImageSelected);
}

}
