/*
 * On any selection change it re-reads the current enum value from the value holder, selects that
 * value's inner value in the guarded viewer, and enables the tool item only while the value is not
 * null-marked. The event itself is not read, so the viewer ends up showing the holder's value
 * whatever triggered the call.
 */
package com.syvovik.core.gui;

import com.syvovik.GuardedSelectionProvider;
import com.syvovik.model.structure.enums.EnumValue;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.ToolItem;

class EnumSelectionListener implements ISelectionChangedListener {
	EnumSelectionListener(PropertiesPanel pn,
			GuardedSelectionProvider viewer, ValueHolder provider2,
			ToolItem item) {
		this.owner = pn;
		this.viewer = viewer;
		this.valueSource = provider2;
		this.toolItem = item;
	}

	final PropertiesPanel owner;

	public void selectionChanged(SelectionChangedEvent event) {
		// The holder's value must be an EnumValue, or the cast throws ClassCastException.
		this.viewer.setSelection(new StructuredSelection(
				((EnumValue) this.valueSource.getValue()).getValue()));
		this.toolItem
				.setEnabled(!((EnumValue) this.valueSource.getValue()).isNull());
	}

	private final GuardedSelectionProvider viewer;
	private final ValueHolder valueSource;
	private final ToolItem toolItem;
}
