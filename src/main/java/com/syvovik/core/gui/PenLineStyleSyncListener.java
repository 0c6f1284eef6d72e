/*
 * On any selection change, pushes the panel's current pen line style into the guarded selection
 * provider. It then enables the reset item only when that style is explicitly set.
 */
package com.syvovik.core.gui;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;

import com.syvovik.GuardedSelectionProvider;

class PenLineStyleSyncListener implements ISelectionChangedListener {
	PenLineStyleSyncListener(final PropertiesPanel panel,
			final GuardedSelectionProvider selectionProvider) {
		this.owner = panel;
		this.selectionProvider = selectionProvider;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		// Wraps the plain value rather than the EnumValue. The event's own selection is ignored
		// and the style is re-read from the panel.
		this.selectionProvider.setSelection(new StructuredSelection(this.owner.currentStyle
				.getPen().getLineStyle().getValue()));
		this.owner.borderLineStyleResetItem.setEnabled(!this.owner.currentStyle
				.getPen().getLineStyle().isUnset());
	}

	final PropertiesPanel owner;
	private final GuardedSelectionProvider selectionProvider;
}
