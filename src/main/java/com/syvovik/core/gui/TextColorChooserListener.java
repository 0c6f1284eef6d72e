/*
 * Opens a color dialog, preselected with the model's color when one is set. If the user confirms,
 * it stores the chosen color in the model, rebuilds the button swatch and enables the tool item.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Display;

class TextColorChooserListener extends SelectionAdapter{
final ReportFieldsPage panel;

TextColorChooserListener(ReportFieldsPage panel) {
	this.panel = panel;
}

@Override
public void widgetSelected(SelectionEvent e) {
	ColorDialog dialog = new ColorDialog(Display.getDefault().getActiveShell());
	if (panel.model.getColor() != null)
		dialog.setRGB(ColorUtil.toRGB(panel.model.getColor()));
	// open returns null when the dialog is cancelled, which leaves the model unchanged; the border
	// preview is redrawn either way.
	RGB rgb = dialog.open();
	if (rgb != null) {
		panel.model.setColor(new Integer(ColorUtil.toColorValue(rgb)));
		panel.textColorButton.setImage(ColorUtil.createColorImage(Display.getDefault(), panel.model.getColor()));
		panel.textColorToolItem.setEnabled(true);
	}
	panel.borderPreview.redraw();

}
}
