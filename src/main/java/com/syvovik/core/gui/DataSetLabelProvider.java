/*
 * Gives a data set's name as its label in a viewer.
 */
package com.syvovik.core.gui;

import com.syvovik.model.data.IDataSet;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Shows a data set by its name.
 */
class DataSetLabelProvider extends LabelProvider {

	final DataSetWizardPage owner;

	DataSetLabelProvider(final DataSetWizardPage owner) {
		this.owner = owner;
	}

	@Override
	public String getText(final Object element) {
		// Anything that is not a data set gets an empty label rather than its toString text.
		return element instanceof IDataSet ? ((IDataSet) element).getName() : "";
	}
}
