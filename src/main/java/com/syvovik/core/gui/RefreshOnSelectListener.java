/*
 * Applies the panel's selected font as the document default when a widget is selected.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RefreshOnSelectListener extends SelectionAdapter
{

	final NumericPanel owner;

	RefreshOnSelectListener(NumericPanel fontEditorDialog)
	{
		owner = fontEditorDialog;
	}

	@Override
	public void widgetSelected(SelectionEvent e)
	{
		owner.document.setDefaultFont(owner.selectedFont);
		// The tree refresh makes the new default font visible at once.
		owner.fontTree.refresh();
	}
}
