/*
 * Selection listener that resets a line style to LineStyle's default: it stores the default in the
 * ValueHolder as an EnumValue, moves the viewer's selection to the same default and disables the
 * reset tool item.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.LineStyle;
import com.syvovik.model.structure.enums.EnumValue;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.ToolItem;

class LineStyleResetAdapter extends SelectionAdapter {
	final PropertiesPanel panel;

	private final ValueHolder styleController;

	private final com.syvovik.GuardedSelectionProvider viewer;

	private final ToolItem resetItem;

	LineStyleResetAdapter(PropertiesPanel panel, ValueHolder styleController,
			com.syvovik.GuardedSelectionProvider viewer, ToolItem resetItem) {
		this.panel = panel;
		this.styleController = styleController;
		this.viewer = viewer;
		this.resetItem = resetItem;
	}

	public void widgetSelected(SelectionEvent e) {
		styleController.setValue(new EnumValue(LineStyle.getDefaultValue(),
				true));
		// Selecting the same default keeps the viewer in step with the value just stored.
		viewer.setSelection(new StructuredSelection(LineStyle.getDefaultValue()));
		resetItem.setEnabled(false);
	}

}
