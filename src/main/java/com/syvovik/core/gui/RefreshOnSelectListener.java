package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RefreshOnSelectListener extends SelectionAdapter
{

	final FontEditorDialog owner;

	RefreshOnSelectListener(FontEditorDialog fontEditorDialog)
	{
		owner = fontEditorDialog;
	}

	@Override
	public void widgetSelected(SelectionEvent e)
	{
		owner.document.applyFont(owner.selectedFont);
		owner.fontTree.refresh();
	}
}
