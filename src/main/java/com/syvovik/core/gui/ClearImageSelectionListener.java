package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Clears the line colour {@link LineColorChooserAdapter} chooses: the model loses it, the button shows no
 * colour and the clear item is disabled.
 */
class ClearImageSelectionListener extends SelectionAdapter {

	final ReportFieldsPage owner;

	ClearImageSelectionListener(final ReportFieldsPage owner) {
		this.owner = owner;
	}

	@Override
	public void widgetSelected(final SelectionEvent event) {
		// The cast selects the Integer overload of setLineColor for the null argument.
		owner.model.setLineColor((Integer) null);
		owner.lineColorButton.setImage(ColorUtil.createColorImage(owner.lineColorButton.getDisplay(), null));
		owner.lineColorToolItem.setEnabled(false);
		// The redraw lets the preview drop the old colour at once.
		owner.borderPreview.redraw();
	}
}
