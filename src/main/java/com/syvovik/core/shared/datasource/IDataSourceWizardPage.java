package com.syvovik.core.shared.datasource;

import com.syvovik.model.data.IDataSource;

import org.eclipse.jface.wizard.IWizardPage;

/**
 * A datasource specialized wizard page.
 */
public interface IDataSourceWizardPage extends IWizardPage {

	/**
	 * Is the current datasource valid ?
	 */
	public boolean isSourceValid();
	
	public void setSourceValid(boolean valid);
	
	public boolean isModified();
	
	/**
	 * Return the datasource.
	 * @return IDataSource
	 */
	public IDataSource getDataSource();
	
	/**
	 * Set the current datasource.
	 * @param src IDataSource
	 */
	public void setDataSource(IDataSource src);

	/**
	 * Is this the page of the kind of data source the user chose (the page the wizard finishes on) ?
	 */
	public boolean isSelected();

	/**
	 * Write what the user entered into the datasource.
	 * @return false when the entries do not make a valid datasource
	 */
	public boolean performFinish();
}
