/*
 * Handles edits to the width text field. It builds a new PageSize from the entered length as the
 * width and the owner's current height, then passes it to the owner's updateValue. The owner's
 * pageSize field must already be set by applyValue.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.pagesize;

import com.syvovik.core.gui.eclipse.view.properties.LengthEditListener;
import com.syvovik.core.gui.eclipse.view.properties.PropertyContext;
import com.syvovik.core.shared.extensions.PropertyEditor;
import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.PageSize;

class PageSizeWidthListener extends LengthEditListener
{
	final PageSizeProperty owner;

	PageSizeWidthListener(PageSizeProperty _instance_, PropertyEditor editor,
			PropertyContext context)
	{
		super(editor, context);
		owner = _instance_;
	}

	@Override
	protected void lengthChanged(Length mm)
	{
		final PageSize newPageSize = new PageSize(mm, owner.pageSize.getHeight());
		owner.updateValue(newPageSize);
	}
}
