/*
 * Refreshes one float field of the properties panel when the style tree's selection changes. It
 * reads the value through the holder, shows it as text, disables the field's toggle, and enables
 * the reset item only for a value that exists and is not the default.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Shows the decimal value of the style selected in the tree and enables its reset item where the style sets it.
 */
class SelectionTextUpdater implements ISelectionChangedListener {

	final PropertiesPanel owner;
	private final Text text;
	private final ValueHolder<NumberValue<Float>> valueHolder;
	private final EnablementToggle toggle;
	private final ToolItem resetItem;

	SelectionTextUpdater(final PropertiesPanel owner, final Text text,
			final ValueHolder<NumberValue<Float>> valueHolder, final EnablementToggle toggle,
			final ToolItem resetItem) {
		this.owner = owner;
		this.text = text;
		this.valueHolder = valueHolder;
		this.toggle = toggle;
		this.resetItem = resetItem;
	}

	@Override
	public void selectionChanged(final SelectionChangedEvent event) {
		// Reads the viewer's current selection, not the event's. A null first element means
		// nothing is selected, and then the holder is not read.
		final Object selected = ((StructuredSelection) owner.styleViewer.getSelection()).getFirstElement();
		final boolean empty = selected == null || owner.currentStyle == null;
		final NumberValue<Float> value = empty ? null : valueHolder.getValue();
		// A missing holder value and a value whose number is null both show as empty text; for
		// example, 1.5f shows as "1.5".
		text.setText(value == null || value.getValue() == null ? "" : String.valueOf(value.getValue()));
		toggle.setEnabled(false);
		resetItem.setEnabled(value != null && !value.isDefault());
	}
}
