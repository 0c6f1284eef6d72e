package com.syvovik;

import com.syvovik.model.data.IDataSet;

import org.eclipse.jface.viewers.StructuredSelection;

class DataSetSelectionRunnable implements Runnable{
	final DataSetSelector owner;
	DataSetSelectionRunnable(final DataSetSelector owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
	    final IDataSet newsz = (IDataSet) ((StructuredSelection) this.owner.combo.getSelection()).getFirstElement();
		this.owner.applySelection(newsz);
	}
}
