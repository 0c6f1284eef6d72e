/*
 * Opens an SWT color dialog preset to the current style's background color. If the user confirms a
 * color, it stores that color back into the style, redraws the background button's swatch image
 * and enables the border reset item.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.ColorDialog;

class ColorChooserSelectionAdapter extends SelectionAdapter {
		
		final PropertiesPanel owner;
		
		ColorChooserSelectionAdapter(PropertiesPanel owner) {
			this.owner = owner;
		}
		
		@Override
		public void widgetSelected(SelectionEvent e) {
			ColorDialog d = new ColorDialog(owner.getShell());
			// The style's background value is cast to Integer, so it must hold an Integer here.
			d.setRGB(ColorUtil.toRGB(((Integer) owner.currentStyle.getBackgroundColor().getValue()).intValue()));
			RGB result = d.open();
			// open() returns null when the dialog is cancelled, which leaves the style untouched.
			if (result != null) {
				owner.currentStyle.setBackgroundColor(new NumberValue(new Integer(ColorUtil.toColorValue(result))));
				owner.backgroundButton.setImage(ColorUtil.createColorImage(owner.backgroundButton.getDisplay(), (Integer) owner.currentStyle.getBackgroundColor().getValue()));
				owner.borderResetItem.setEnabled(true);
			}
		}
		
	}
