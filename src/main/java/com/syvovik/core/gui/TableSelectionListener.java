/*
 * When a row in the owning page's style table is selected, passes the text of column 1 of the
 * first selected row to ChartStylePage.selectStyle.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TableItem;

class TableSelectionListener
	extends SelectionAdapter
{
	final ChartStylePage owner;

	TableSelectionListener(final ChartStylePage owner)
	{
		this.owner = owner;
	}

	@Override
	public void widgetSelected(final SelectionEvent selectionevent)
	{
		// Takes element 0 of the selection, so at least one row must be selected; an empty
		// selection would throw ArrayIndexOutOfBoundsException.
		final TableItem tableitem = owner.styleTable.getSelection()[0];
		ChartStylePage.selectStyle(owner, tableitem.getText(1));
	}
}
