/*
 * On any selection change, copies the panel's current horizontal alignment into the first guarded
 * provider and the vertical alignment into the second. It also enables each reset item only when
 * that alignment is not the default. The event itself is never read: everything comes from
 * owner.currentStyle, so that field must already hold the style to show when the event fires.
 */
package com.syvovik.core.gui;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;

import com.syvovik.GuardedSelectionProvider;

class AlignmentSyncListener
		implements ISelectionChangedListener {
	private final GuardedSelectionProvider leftSelectionTarget;
	private final GuardedSelectionProvider rightSelectionTarget;
	final PropertiesPanel owner;

	AlignmentSyncListener(PropertiesPanel propertiespanel,
			GuardedSelectionProvider guardedselectionprovider,
			GuardedSelectionProvider guardedselectionprovider1) {
		owner = propertiespanel;
		leftSelectionTarget = guardedselectionprovider;
		rightSelectionTarget = guardedselectionprovider1;
	}

	@Override
	public void selectionChanged(
			SelectionChangedEvent selectionchangedevent) {
		// The first provider given to the constructor always gets the horizontal value and the
		// second the vertical one, so swapping the constructor arguments swaps which control shows
		// which alignment.
		leftSelectionTarget.setSelection(new StructuredSelection(
				owner.currentStyle.getHorizontalAlignment().getValue()));
		owner.resetHorizontalItem.setEnabled(
				!owner.currentStyle.getHorizontalAlignment().isDefault());
		rightSelectionTarget.setSelection(new StructuredSelection(
				owner.currentStyle.getVerticalAlignment().getValue()));
		owner.resetVerticalItem.setEnabled(
				!owner.currentStyle.getVerticalAlignment().isDefault());
	}
}
