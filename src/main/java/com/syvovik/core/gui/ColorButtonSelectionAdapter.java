/*
 * Opens a color picker for the page's background color, stores the chosen color in the page model,
 * then updates the button swatch, the toolbar item and the border preview.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Display;

class ColorButtonSelectionAdapter extends SelectionAdapter {
	
	final ReportFieldsPage page;

	ColorButtonSelectionAdapter(final ReportFieldsPage page) {
		this.page = page;
	}

	public void widgetSelected(final SelectionEvent arg0) {
		final ColorDialog dialog = new ColorDialog(Display.getDefault().getActiveShell());
		// Preselects the current color only when the model has one; otherwise the dialog opens on
		// its own default.
		if (page.model.getBackgroundColor() != null)
			dialog.setRGB(ColorUtil.toRGB(page.model.getBackgroundColor()
					.intValue()));
		// open returns null on cancel, which leaves the model, button and toolbar item unchanged.
		final RGB rgb = dialog.open();
		if (rgb != null) {
			page.model.setBackgroundColor(new Integer(ColorUtil.toColorValue(rgb)));
			page.backgroundColorButton.setImage(ColorUtil.createColorImage(Display.getDefault(), page.model.getBackgroundColor()));
			page.backgroundColorToolItem.setEnabled(true);
		}
		// The preview is redrawn whether or not a color was chosen.
		page.borderPreview.redraw();
	}
}
