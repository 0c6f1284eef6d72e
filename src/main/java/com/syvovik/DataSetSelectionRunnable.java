/*
 * Applies the data set currently selected in the owner's combo by passing it to changeValue; an
 * empty selection has a null first element, which is passed on as null.
 */
package com.syvovik;

import com.syvovik.model.data.IDataSet;

import org.eclipse.jface.viewers.StructuredSelection;

class DataSetSelectionRunnable implements Runnable{
	final TemplateEditor<?> owner;
	DataSetSelectionRunnable(final TemplateEditor<?> owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
	    final IDataSet newsz = (IDataSet) ((StructuredSelection) this.owner.combo.getSelection()).getFirstElement();
		this.owner.changeValue(newsz);
	}
}
