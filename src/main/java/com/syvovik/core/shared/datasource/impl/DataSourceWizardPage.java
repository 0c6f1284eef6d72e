package com.syvovik.core.shared.datasource.impl;

import com.syvovik.core.shared.datasource.IDataSourceHelper;
import com.syvovik.core.shared.datasource.IDataSourceWizardPage;
import com.syvovik.model.data.IDataSource;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;

/**
 * The page of the new data-source wizard that makes a data source of one kind (named after its helper's id, the
 * page the first page leads to). It is the last page; it is complete unless it is the page the user finishes on
 * and its entries are not valid.
 */
public class DataSourceWizardPage extends WizardPage implements IDataSourceWizardPage {

	private final IDataSourceHelper helper;

	private final DataSourceForm form;

	private IDataSource dataSource;

	private boolean sourceValid;

	private boolean modified;

	public DataSourceWizardPage(final IDataSourceHelper helper, final DataSourceForm form) {
		super(helper.getId());
		this.helper = helper;
		this.form = form;
		setTitle(helper.getLabel());
		setDescription("Settings of the new " + helper.getLabel() + " data source.");
	}

	@Override
	public void createControl(final Composite parent) {
		setControl(form.createControl(parent, event -> {
			modified = true;
			validate();
		}));
		form.show(getDataSource());
		modified = false;
		validate();
	}

	private void validate() {
		final String error = form.validate();
		setErrorMessage(isSelected() ? error : null);
		setSourceValid(error == null);
	}

	@Override
	public void setVisible(final boolean visible) {
		super.setVisible(visible);
		if (visible) {
			validate();
		}
	}

	@Override
	public boolean isSourceValid() {
		return sourceValid;
	}

	@Override
	public void setSourceValid(final boolean valid) {
		sourceValid = valid;
		if (isSelected()) {
			getContainer().updateButtons();
		}
	}

	@Override
	public boolean isModified() {
		return modified;
	}

	@Override
	public IDataSource getDataSource() {
		if (dataSource == null) {
			dataSource = helper.createDataSource();
		}
		return dataSource;
	}

	@Override
	public void setDataSource(final IDataSource src) {
		dataSource = src;
		if (getControl() != null) {
			form.show(getDataSource());
			modified = false;
			validate();
		}
	}

	@Override
	public boolean isSelected() {
		return getContainer() != null && getContainer().getCurrentPage() == this;
	}

	@Override
	public boolean performFinish() {
		validate();
		if (!sourceValid) {
			return false;
		}
		form.apply(getDataSource());
		return true;
	}

	@Override
	public boolean isPageComplete() {
		return !isSelected() || sourceValid;
	}

	@Override
	public IWizardPage getNextPage() {
		return null;
	}
}
