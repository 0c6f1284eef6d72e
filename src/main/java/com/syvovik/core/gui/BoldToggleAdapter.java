/*
 * Copies the bold toggle's checked state into the panel's current style, then enables the font
 * reset item only while the stored bold value is not marked default.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.BooleanValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class BoldToggleAdapter extends SelectionAdapter
{
	final PropertiesPanel page;

	BoldToggleAdapter(PropertiesPanel page)
	{
		super();
		this.page = page;
	}

	/** {@inheritDoc} */
	@Override
	public void widgetSelected(SelectionEvent event)
	{
		page.currentStyle.setBold(new BooleanValue(Boolean.valueOf(page.boldItem.getSelection())));
		page.fontResetItem.setEnabled(!page.currentStyle.getBold().isDefault());
	}
}
