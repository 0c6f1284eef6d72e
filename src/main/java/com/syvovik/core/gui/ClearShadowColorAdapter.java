/*
 * Clears the page model's shadow colour, then brings the swatch button, its reset item and the
 * border preview in line.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Clears the shadow colour of the cells and redraws the preview.
 */
class ClearShadowColorAdapter extends SelectionAdapter {

	final ReportFieldsPage owner;

	ClearShadowColorAdapter(final ReportFieldsPage owner) {
		this.owner = owner;
	}

	@Override
	public void widgetSelected(final SelectionEvent e) {
		owner.model.setShadowColor(null);
		// With null, createColorImage draws only the white square and its black frame.
		owner.shadowColorButton.setImage(ColorUtil.createColorImage(owner.shadowColorButton.getDisplay(), null));
		owner.shadowColorToolItem.setEnabled(false);
		owner.borderPreview.redraw();
	}
}
