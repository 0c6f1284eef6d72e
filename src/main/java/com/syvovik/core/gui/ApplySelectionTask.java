/*
 * Copies the scale-image choice from the scale viewer into the current style and enables the reset
 * item only when the stored value is not the default; with no current style it does nothing.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ScaleImage;
import com.syvovik.model.structure.enums.EnumValue;

import org.eclipse.jface.viewers.StructuredSelection;

class ApplySelectionTask implements Runnable {
	
	final PropertiesPanel page;
	
	ApplySelectionTask(PropertiesPanel page) { 
		this.page = page;
	}

	@Override
	public void run() {
		if (page.currentStyle != null) {
			page.currentStyle.setScaleImage(new EnumValue(
					(ScaleImage) ((StructuredSelection) page.scaleViewer
							.getSelection()).getFirstElement()));
			page.resetScaleItem.setEnabled(!page.currentStyle.getScaleImage().isDefault());
		}
	}
}
