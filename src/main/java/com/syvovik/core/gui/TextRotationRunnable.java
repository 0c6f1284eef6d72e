/*
 * Stores the rotation chosen in the panel's rotation viewer into the current style and enables the
 * rotation reset item. It does nothing when no style is selected.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.enums.EnumValue;
import com.syvovik.model.structure.enums.TextRotation;

import org.eclipse.jface.viewers.StructuredSelection;

class TextRotationRunnable implements Runnable
{
	final PropertiesPanel page;

	TextRotationRunnable(PropertiesPanel page)
	{
		this.page = page;
	}

	/** {@inheritDoc} */
	@Override
	public void run()
	{
		if (page.currentStyle != null)
		{
			// The first element of the structured selection is taken as the chosen TextRotation.
			StructuredSelection selection = (StructuredSelection) page.rotationViewer.getSelection();
			page.currentStyle.setRotation(new EnumValue((TextRotation) selection.getFirstElement()));
			page.rotationResetItem.setEnabled(true);
		}
	}
}
