/*
 * Handles edits to the height text field. It builds a new PageSize from the owner's current width
 * and the entered length as the height, then passes it to the owner's updateValue. The owner's
 * pageSize field must already be set by applyValue.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.pagesize;

import com.syvovik.core.gui.eclipse.view.properties.LengthEditListener;
import com.syvovik.core.gui.eclipse.view.properties.PropertyContext;
import com.syvovik.core.shared.extensions.PropertyEditor;
import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.PageSize;

class PageSizeHeightListener extends LengthEditListener
{
	final PageSizeProperty owner;

	PageSizeHeightListener(PageSizeProperty _instance_, PropertyEditor editor,
			PropertyContext context)
	{
		super(editor, context);
		owner = _instance_;
	}

	@Override
	protected void lengthChanged(Length mm)
	{
		final PageSize newPageSize = new PageSize(owner.pageSize.getWidth(), mm);
		owner.updateValue(newPageSize);
	}
}
