/*
 * Sets the owner's current style's background mode to the first element selected in the background
 * viewer, then enables the background reset item. It does nothing while no style is current.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.enums.BackgroundMode;
import com.syvovik.model.structure.enums.EnumValue;

import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Update the background mode from the viewer selection.
 */
class EnumUpdateRunnable implements Runnable
{
	final PropertiesPanel owner;
	EnumUpdateRunnable(PropertiesPanel owner)
	{
		this.owner=owner;
	}
	
@Override
public void run()
{
	if (owner.currentStyle!=null)
	{
		// The first selected element is cast to BackgroundMode, so the viewer must hold only
		// BackgroundMode entries.
		owner.currentStyle.setBackgroundMode(new EnumValue((BackgroundMode)((IStructuredSelection)owner.backgroundViewer.getSelection()).getFirstElement()));
		owner.backgroundResetItem.setEnabled(true);
	}
}
}
