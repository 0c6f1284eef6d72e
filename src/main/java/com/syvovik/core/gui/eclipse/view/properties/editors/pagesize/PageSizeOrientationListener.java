/*
 * Turns a selection in the orientation combo into a page size update. Index 1 asks for landscape
 * and index 0 for portrait.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.pagesize;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;

class PageSizeOrientationListener extends SelectionAdapter
{
	final PageSizeProperty owner;

	PageSizeOrientationListener(PageSizeProperty _instance_)
	{
		owner = _instance_;
	}

	public void widgetSelected(final SelectionEvent e)
	{
		final int selectedIndex = ((Combo) e.widget).getSelectionIndex();
		if (selectedIndex == 1)
		{
			// The owner is updated only when the current size is not already in the chosen
			// orientation, so choosing the same entry again sends nothing.
			if (owner.pageSize.isPortrait())
			{
				owner.updateValue(owner.pageSize.toLandscape());
			}
		}
		else
		{
			assert selectedIndex == 0;
			if (!owner.pageSize.isPortrait())
			{
				owner.updateValue(owner.pageSize.toPortrait());
			}
		}

	}
}
