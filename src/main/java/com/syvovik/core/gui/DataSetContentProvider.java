package com.syvovik.core.gui;

import com.syvovik.model.structure.ReportTemplate;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Lists the sub data sets of the report the page edits (the data sets a data-set run can use).
 */
class DataSetContentProvider implements IStructuredContentProvider {

	final DataSetWizardPage owner;

	DataSetContentProvider(final DataSetWizardPage owner) {
		this.owner = owner;
	}

	@Override
	public Object[] getElements(final Object input) {
		if (input instanceof ReportTemplate) {
			return ((ReportTemplate) input).getSubDataSets().toArray();
		}
		return new Object[0];
	}

	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {
	}
}
