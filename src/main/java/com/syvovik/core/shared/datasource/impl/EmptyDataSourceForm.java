/*
 * Adds a spinner for the record count of an EmptyDataSource below the name and description of the
 * base form.
 */
package com.syvovik.core.shared.datasource.impl;

import com.syvovik.model.data.IDataSource;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Spinner;

/** The number of records of an empty data source. */
class EmptyDataSourceForm extends DataSourceForm {

	private static final int MAX_RECORDS = 100000;

	private Spinner recordCount;

	@Override
	protected void createSettings(final Composite form, final Listener changeListener) {
		new Label(form, SWT.NONE).setText("Records:");
		recordCount = new Spinner(form, SWT.BORDER);
		// The spinner starts at the default of 1, ranges from 0 to MAX_RECORDS, has no decimals,
		// and steps by 1 or by 10 a page.
		recordCount.setValues(EmptyDataSource.DEFAULT_RECORD_COUNT, 0, MAX_RECORDS, 0, 1, 10);
		recordCount.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false, COLUMNS - 1, 1));
		recordCount.addListener(SWT.Modify, changeListener);
	}

	@Override
	protected void showSettings(final IDataSource dataSource) {
		recordCount.setSelection(((EmptyDataSource) dataSource).getRecordCount());
	}

	@Override
	protected String validateSettings() {
		// The spinner's bounds keep every count within 0 to MAX_RECORDS, which setRecordCount
		// accepts, so there is nothing to reject.
		return null;
	}

	@Override
	protected void applySettings(final IDataSource dataSource) {
		((EmptyDataSource) dataSource).setRecordCount(recordCount.getSelection());
	}
}
