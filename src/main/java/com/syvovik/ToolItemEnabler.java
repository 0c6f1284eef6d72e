/*
 * Keeps a tool item enabled only while the table list editor's viewer has a non-empty selection,
 * rechecking on every selection change; it reads the viewer's current selection rather than the
 * event's.
 */
package com.syvovik;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.ToolItem;

class ToolItemEnabler implements ISelectionChangedListener {
	final TableListEditor	owner;
	private final ToolItem	toolItem;

	ToolItemEnabler(TableListEditor tableListEditor, ToolItem toolItem) {
		owner = tableListEditor;
		this.toolItem = toolItem;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		toolItem.setEnabled(!StructuredSelection.EMPTY.equals(owner.viewer.getSelection()));
	}
}
