/*
 * Lets the user pick the fields page model's line colour with the platform colour dialog, preset
 * to the current colour when one is set. A chosen colour is stored as an int via ColorUtil, drawn
 * on the button as a swatch image, and turns on the related tool item. Cancel keeps the old
 * colour.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Display;

class LineColorChooserAdapter extends SelectionAdapter {
	final ReportFieldsPage owner;

	LineColorChooserAdapter(ReportFieldsPage owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent selectionevent) {
		ColorDialog colorDialog = new ColorDialog(Display.getDefault()
				.getActiveShell());
		if (owner.model.getLineColor() != null)
			colorDialog.setRGB(ColorUtil.toRGB(
					owner.model.getLineColor().intValue()));
		RGB rgb = colorDialog.open();
		if (rgb != null) {
			owner.model.setLineColor(
					new Integer(ColorUtil.toInt(rgb)));
			owner.lineColorButton
					.setImage(ColorUtil.createColorImage(Display.getDefault(),
							owner.model.getLineColor()));
			owner.lineColorToolItem.setEnabled(true);
		}
		// The border preview is redrawn even when the dialog was cancelled.
		owner.borderPreview.redraw();
	}
}
