/*
 * Clears the background color on the report fields page. The button gets a color image built from
 * null, the model's background color is set to null, the background tool item is disabled and the
 * border preview is redrawn.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ClearImageListener extends SelectionAdapter {

	final ReportFieldsPage  owner;

	ClearImageListener(ReportFieldsPage reportfieldspage) {
		owner = reportfieldspage;
	}

	public void widgetSelected(SelectionEvent e) {
		owner.backgroundColorButton.setImage(ColorUtil.createColorImage(owner.backgroundColorButton.getDisplay(), null));
		owner.model.setBackgroundColor((Integer)null);
		owner.backgroundColorToolItem.setEnabled(false);
		owner.borderPreview.redraw();
	}
}
