/*
 * On every edit of the custom text field, copies its text into the model and redraws the border
 * preview so it shows the new text.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class CustomTextModifyListener implements ModifyListener
{
	final ReportFieldsPage panel;

	CustomTextModifyListener(ReportFieldsPage panel)
	{
		this.panel = panel;
	}

	/** {@inheritDoc} */
	@Override
	public void modifyText(ModifyEvent event)
	{
		panel.model.setText(panel.customTextField.getText());
		panel.borderPreview.redraw();
	}
}
