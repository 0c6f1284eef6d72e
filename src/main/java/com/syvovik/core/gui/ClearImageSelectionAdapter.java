/*
 * Clears the text color. It shows a color image built from a null color, stores a null color in
 * the model, disables the text color item and redraws the border preview.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ClearImageSelectionAdapter extends SelectionAdapter
{
	final ReportFieldsPage panel;

	ClearImageSelectionAdapter(ReportFieldsPage panel)
	{
		super();
		this.panel = panel;
	}

	/** {@inheritDoc} */
	@Override
	public void widgetSelected(SelectionEvent event)
	{
		panel.textColorButton.setImage(ColorUtil.createColorImage(panel.shadowColorButton.getDisplay(), null));
		// The cast selects the Integer overload of setColor for the null argument.
		panel.model.setColor((Integer)null);
		panel.textColorToolItem.setEnabled(false);
		panel.borderPreview.redraw();
	}
}
