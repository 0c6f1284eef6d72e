/*
 * Opens a colour dialog preset to the edited style's colour. On a choice it stores the colour on
 * the style as a packed RGB value, shows a swatch of it and enables the reset item.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.ColorDialog;

/**
 * Lets the user pick the foreground colour of the edited style.
 */
class ColorPickerListener extends SelectionAdapter {

	final PropertiesPanel panel;

	ColorPickerListener(final PropertiesPanel panel) {
		this.panel = panel;
	}

	@Override
	public void widgetSelected(final SelectionEvent e) {
		if (panel.currentStyle == null) {
			return;
		}
		final ColorDialog dialog = new ColorDialog(panel.getShell());
		final Integer current = panel.currentStyle.getColor().getValue();
		if (current != null) {
			dialog.setRGB(ColorUtil.toRGB(current.intValue()));
		}
		final RGB chosen = dialog.open();
		// Null means the dialog was cancelled, so the style keeps its colour.
		if (chosen == null) {
			return;
		}
		// toColorValue packs the RGB as 0xRRGGBB: red 255, green 128, blue 0 gives 0xFF8000.
		final Integer color = Integer.valueOf(ColorUtil.toColorValue(chosen));
		panel.currentStyle.setColor(new NumberValue<Integer>(color));
		panel.foregroundButton.setImage(ColorUtil.createSwatch(panel.foregroundButton.getDisplay(), color));
		panel.foregroundResetItem.setEnabled(true);
	}
}
