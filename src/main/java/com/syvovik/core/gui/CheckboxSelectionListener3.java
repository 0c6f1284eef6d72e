package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CheckboxSelectionListener3 extends SelectionAdapter
{

	final ReportFieldsPage owner;

	CheckboxSelectionListener3(ReportFieldsPage reportFieldsPage)
	{
		owner = reportFieldsPage;
	}

	public void widgetSelected(SelectionEvent e)
	{
		int count = CrosstabCellModel.instanceCount;
		if (e.widget == owner.autoSizeButton)
		{
			owner.model.setAutoSize(owner.autoSizeButton.getSelection());
			if (count == 0)
			{
				owner.borderPreview.redraw();
				return;
			}

		}
		if (e.widget == owner.visibleButton)
		{
			owner.model.setVisible(owner.visibleButton.getSelection());
			if (count == 0)
			{
				owner.borderPreview.redraw();
				return;
			}

		}
		if (e.widget == owner.wrapTextButton)
		{
			owner.model.setWrapText(owner.wrapTextButton.getSelection());
			if (count == 0)
			{
				owner.borderPreview.redraw();
				return;
			}

		}
		if (e.widget == owner.keepAspectButton)
		{
			owner.model.setKeepAspect(owner.keepAspectButton.getSelection());
			if (count == 0)
			{
				owner.borderPreview.redraw();
				return;
			}

		}
		if (e.widget == owner.customTextButton)
		{
			owner.model.setCustomText(owner.customTextButton.getSelection());
			owner.customTextField.setEnabled(owner.customTextButton.getSelection());
		}
		owner.borderPreview.redraw();
	}
}
