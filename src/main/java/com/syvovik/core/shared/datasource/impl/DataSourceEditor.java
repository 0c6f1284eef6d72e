/*
 * Edits one data source in the data-source dialog. setDataSource shows it in the form, and each
 * user change runs validate again. Apply writes the form into the data source, saves the registry
 * it belongs to and refreshes the dialog's list. Validation combines the form's own check with a
 * name-clash check against the registry, and the Apply button is enabled only while validation
 * returns null.
 */
package com.syvovik.core.shared.datasource.impl;

import com.syvovik.core.shared.datasource.AbstractDataSourceEditor;
import com.syvovik.model.data.IDataSource;
import com.syvovik.model.data.IDataSourceRegistry;
import com.syvovik.model.newds.DatasourceException;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * The editor of the data-source dialog for one kind of data source: the form, and a button that writes the changes
 * into the data source and stores the registry's data sources.
 */
public class DataSourceEditor extends AbstractDataSourceEditor {

	private final DataSourceForm form;

	private final Button applyButton;

	private final Label message;

	private IDataSource dataSource;

	public DataSourceEditor(final Composite parent, final TableViewer sources, final DataSourceForm form) {
		super(parent, sources);
		this.form = form;
		setLayout(new GridLayout());
		// The form's change listener is validate, so the message and the Apply button follow every
		// edit.
		form.createControl(this, event -> validate()).setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		message = new Label(this, SWT.WRAP);
		message.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		applyButton = new Button(this, SWT.PUSH);
		applyButton.setText("Apply");
		applyButton.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		applyButton.addListener(SWT.Selection, event -> apply());
		// Apply stays disabled until a data source is set and its entries validate.
		applyButton.setEnabled(false);
	}

	@Override
	public void setDataSource(final IDataSource ds) {
		dataSource = ds;
		form.show(ds);
		validate();
	}

	@Override
	public IDataSource getDataSource() {
		return dataSource;
	}

	private IDataSourceRegistry registry() {
		return dataSource instanceof BasicDataSource ? ((BasicDataSource) dataSource).getRegistry() : null;
	}

	private String validate() {
		// With no data source the error is the empty string rather than null, so the message stays
		// blank but Apply remains disabled.
		String error = dataSource == null ? "" : form.validate();
		// The clash check is skipped when the entered name equals the current name ignoring case.
		// For example, renaming "orders" to "Orders" is not refused as a clash with itself.
		if (error == null && registry() != null && !form.getName().equalsIgnoreCase(dataSource.getName())
				&& !registry().isNameAvailable(form.getName())) {
			error = "A data source named " + form.getName() + " exists already.";
		}
		message.setText(error == null ? "" : error);
		applyButton.setEnabled(error == null);
		return error;
	}

	private void apply() {
		// Validation runs again here, so a click never writes entries that have become invalid.
		if (validate() != null) {
			return;
		}
		form.apply(dataSource);
		try {
			if (registry() != null) {
				registry().save();
			}
		} catch (final DatasourceException e) {
			message.setText(e.getMessage());
		}
		refresh(dataSource);
	}
}
