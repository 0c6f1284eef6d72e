/*
 * Applies the line style selected in the panel's border line style viewer to the current style's
 * line pen, then enables the matching reset item.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.LineStyle;
import com.syvovik.model.structure.enums.EnumValue;

import org.eclipse.jface.viewers.StructuredSelection;

class LineStyleApplier implements Runnable {
	final PropertiesPanel panel;

	LineStyleApplier(PropertiesPanel propertiespanel) {
		panel = propertiespanel;
	}

	@Override
	public void run() {
		// When no style is being edited, nothing changes, and the reset item stays as it was.
		if (panel.currentStyle == null)
			return;
		// Only the first selected element is used; it is cast to LineStyle and wrapped in a new
		// EnumValue.
		panel.currentStyle.getLinePen().setLineStyle(new EnumValue(
				(LineStyle) ((StructuredSelection) panel.borderLineStyleViewer
						.getSelection()).getFirstElement()));
		panel.borderLineStyleResetItem.setEnabled(true);
	}

}
