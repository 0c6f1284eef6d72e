/*
 * Base SWT composite for editing the data set of one query; it keeps the query given at
 * construction and the data set taken from it, and leaves buildCommand to subclasses.
 */
package com.syvovik.core.shared.datasource;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.data.IDataSet;
import com.syvovik.model.data.IQuery;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public abstract class AbstractDataSetEditor extends Composite implements IDataSetEditor {

	private IDataSet dataSet;

	private IQuery query;

	public AbstractDataSetEditor(Composite parent, IQuery query) {
		super(parent, SWT.NONE);
		// The static toggle is read before any other work, so its value at construction time
		// decides whether the debug flag is inverted.
		boolean toggle = AbstractDataSourceEditor.toggleFlag;
		this.query = query;
		// The data set is captured once here, and a null query throws NullPointerException at this
		// line.
		dataSet = this.query.getDataSet();
		// a set toggle flag flips the shared debug flag
		if (toggle) {
			DebugFlags.enabled = !DebugFlags.enabled;
		}
	}

	@Override
	public IDataSet getDataSet() {
		return dataSet;
	}
	
	@Override
	public IQuery getQuery() {
		return query;
	}


}
