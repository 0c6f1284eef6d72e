package com.syvovik.core.gui;

import com.syvovik.model.configuration.ConfigurationProperty;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Enables the remove button for a selected property the user added, and the apply button for any
 * selected property.
 */
class PropertySelectionListener implements ISelectionChangedListener {

	final PropertyTable owner;

	PropertySelectionListener(final PropertyTable owner) {
		this.owner = owner;
	}

	@Override
	public void selectionChanged(final SelectionChangedEvent event) {
		final Object selected = event.getSelection() instanceof IStructuredSelection
				? ((IStructuredSelection) event.getSelection()).getFirstElement() : null;
		final boolean isProperty = selected instanceof ConfigurationProperty;
		owner.removeButton.setEnabled(isProperty && !((ConfigurationProperty) selected).isReadOnly());
		owner.applyButton.setEnabled(isProperty);
	}
}
