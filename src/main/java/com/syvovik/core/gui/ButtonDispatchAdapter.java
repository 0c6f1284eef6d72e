/*
 * Routes a selection event, by the widget that fired it, to the matching class path panel action.
 * For the tree control it only refreshes which buttons are enabled.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Widget;

class ButtonDispatchAdapter extends SelectionAdapter
{
	final ClassPathPanel actionBar;

	ButtonDispatchAdapter(ClassPathPanel actionBar)
	{
		super();
		this.actionBar = actionBar;
	}

	/** {@inheritDoc} */
	@Override
	public void widgetSelected(SelectionEvent event)
	{
		// With the reload flag at zero, the handler returns right after the first matching button;
		// otherwise it goes on to test the remaining widgets.
		int reload = PropertyTable.reloadFlag;

		Widget widget = event.widget;

		if (widget == actionBar.addFilesButton)
		{
			actionBar.addDirectory();

			if (reload == 0)
			{
				return;
			}
		}

		if (widget == actionBar.removeButton)
		{
			actionBar.removeSelected();

			if (reload == 0)
			{
				return;
			}
		}

		if (widget == actionBar.addDirButton)
		{
			actionBar.addFiles();

			if (reload == 0)
			{
				return;
			}
		}

		// Tree selection changes only update button states.
		if (widget == actionBar.treeViewer.getControl())
		{
			actionBar.updateButtons();
		}
	}
}
