/*
 * Keeps a color button and its reset tool item in step with the panel's style selection. On each
 * change it reads the style viewer's current selection rather than the event's. It then takes the
 * integer color from dataSource, renders it as the button image, and enables the tool item only
 * when something is selected and the value is not the default.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ToolItem;

class ImageSelectionListener implements ISelectionChangedListener {

	private final Button button;
	private final ValueHolder dataSource;
	private final ToolItem toolItem;
	final PropertiesPanel owner;

	ImageSelectionListener(final PropertiesPanel w, final Button button,
			final ValueHolder dataSource, final ToolItem toolItem) {
		this.owner = w;
		this.button = button;
		this.dataSource = dataSource;
		this.toolItem = toolItem;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		StructuredSelection structuredSelection = (StructuredSelection) owner.styleViewer
				.getSelection();
		Object selected = structuredSelection.getFirstElement();
		// A selection counts as empty when its first element is null or equals
		// StructuredSelection.EMPTY; in that case dataSource is not read and null is passed to
		// getColorImage.
		boolean empty = (selected == null)
				|| StructuredSelection.EMPTY.equals(selected);
		Integer n = empty ? null : ((NumberValue<Integer>) dataSource
				.getValue()).getValue();
		button.setImage(ColorUtil.getColorImage(Display.getDefault(), n));
		toolItem.setEnabled(!empty
				&& !((NumberValue<Integer>) dataSource.getValue()).isDefault());
	}
}
