/*
 * Turns a selection in the size combo into a page size update. It looks up the PageSize stored as
 * combo data under the selected item's text and passes it to the owner's updateValue.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.pagesize;

import com.syvovik.model.structure.PageSize;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;

class PageSizeSizeListener extends SelectionAdapter
{
	final PageSizeProperty owner;

	PageSizeSizeListener(PageSizeProperty _instance_)
	{
		owner = _instance_;
	}

	public void widgetSelected(final SelectionEvent e)
	{
		final Combo widget = (Combo) e.widget;
		final PageSize value = (PageSize) widget.getData(widget.getText());
		owner.updateValue(value);
	}
}
