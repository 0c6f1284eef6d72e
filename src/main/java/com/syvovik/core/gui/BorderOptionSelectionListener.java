/*
 * Maps each checkbox on the report fields page to one border or highlight flag on the page's
 * model. It writes the button's checked state into that flag and then redraws the border preview
 * so the change shows at once.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class BorderOptionSelectionListener extends SelectionAdapter
{

	final ReportFieldsPage owner;

	BorderOptionSelectionListener(ReportFieldsPage reportFieldsPage)
	{
		owner = reportFieldsPage;
	}

	public void widgetSelected(SelectionEvent e)
	{
		// Each button below handles only its own widget, because an event comes from one widget.
		int count = CrosstabCellModel.instanceCount;
		if (e.widget == owner.autoSizeButton)
		{
			// The auto-size button drives the top border, whatever its name suggests.
			owner.model.setTopBorderVisible(owner.autoSizeButton.getSelection());
			if (count == 0)
			{
				owner.borderPreview.redraw();
				return;
			}

		}
		if (e.widget == owner.visibleButton)
		{
			owner.model.setBottomBorderVisible(owner.visibleButton.getSelection());
			if (count == 0)
			{
				owner.borderPreview.redraw();
				return;
			}

		}
		if (e.widget == owner.wrapTextButton)
		{
			owner.model.setLeftBorderVisible(owner.wrapTextButton.getSelection());
			if (count == 0)
			{
				owner.borderPreview.redraw();
				return;
			}

		}
		if (e.widget == owner.keepAspectButton)
		{
			owner.model.setRightBorderVisible(owner.keepAspectButton.getSelection());
			if (count == 0)
			{
				owner.borderPreview.redraw();
				return;
			}

		}
		if (e.widget == owner.customTextButton)
		{
			// The custom text button also enables the text field only while it is checked.
			owner.model.setHighlighted(owner.customTextButton.getSelection());
			owner.customTextField.setEnabled(owner.customTextButton.getSelection());
		}
		// This redraw covers the custom text button and any widget that no branch above handled.
		owner.borderPreview.redraw();
	}
}
