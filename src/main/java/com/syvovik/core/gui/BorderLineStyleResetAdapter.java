/*
 * Resets the current style's pen line style to the LineStyle default, moves the viewer's selection
 * to that same default, and disables the reset item.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.LineStyle;
import com.syvovik.model.structure.enums.EnumValue;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class BorderLineStyleResetAdapter extends SelectionAdapter
{
	final PropertiesPanel page;
	private final com.syvovik.GuardedSelectionProvider viewer;

	BorderLineStyleResetAdapter(PropertiesPanel page, com.syvovik.GuardedSelectionProvider viewer)
	{
		super();
		this.page = page;
		this.viewer = viewer;
	}

	/** {@inheritDoc} */
	@Override
	public void widgetSelected(SelectionEvent event)
	{
		page.currentStyle.getPen().setLineStyle(new EnumValue(LineStyle.getDefaultValue(), true));
		// Keeps the viewer showing the value that was just stored.
		viewer.setSelection(new StructuredSelection(LineStyle.getDefaultValue()));
		// After a reset there is nothing left to reset, so the item is turned off.
		page.borderLineStyleResetItem.setEnabled(false);
	}
}
