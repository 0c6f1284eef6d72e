package com.syvovik.core.gui;

import com.syvovik.core.BannerStyle;
import com.syvovik.core.Messages;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.datasource.IDataSourceHelper;
import com.syvovik.core.shared.datasource.IDataSourceWizardPage;
import com.syvovik.model.data.IDataSource;
import com.syvovik.model.data.IDataSourceRegistry;
import com.syvovik.model.newds.DatasourceException;

import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;

/**
 * Wizard for creating a data source. The first page is followed by the
 * pages of every registered data source helper.
 */
public class NewDataSourceWizard extends Wizard {

	/**
	 * Constructor. Set the wizard default image descriptor.
	 */
	public NewDataSourceWizard() {
		setDefaultPageImageDescriptor(ReportingCorePlugin.getImageDescriptor(
				BannerStyle.NEW_WIZBAN.name()));
	}

	private IDataSource dataSource;

    private List<IDataSourceHelper> helpers =
        ReportingCorePlugin.getDefault().getDataSourceHelperRegistry().getHelpers();
	private DataSourceChoicePage firstPage;
	private IDataSourceRegistry registry = ReportingCorePlugin.getDefault().getDataSourceRegistry();

	/**
	 * {@inheritDoc}
	 */
	public boolean needsPreviousAndNextButtons() {
		return true;
	}

	/**
	 * Add all pages of the wizard, including the first page that is the start
	 * page of the wizard.
	 */
	@Override
	public void addPages() {
		firstPage = new DataSourceChoicePage();
		addPage(firstPage);
		
		for (IDataSourceHelper h:helpers) {
			addPage(h.createWizardPage());
		}
	}

	/*
	 *
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	public boolean performFinish() {
		IDataSourceWizardPage datasourcePage = null;
		for (IWizardPage p:getPages()) {
			if ((p instanceof IDataSourceWizardPage) &&
					((IDataSourceWizardPage) p).isSelected())
				datasourcePage = (IDataSourceWizardPage) p;
		}

		if (datasourcePage == null) {
			return true;
		} else {
			if (!datasourcePage.performFinish()) return false;
		}

		try {
			if (registry.isNameAvailable(datasourcePage.getDataSource().getName())) {
				dataSource = datasourcePage.getDataSource();
				registry.addDataSource(dataSource);
				return true;
			} else {
				((WizardPage) datasourcePage).setErrorMessage(
						Messages.getString("A data source with this name exists already."));
				return false;
			}
		} catch (DatasourceException e) {
			MessageDialog.openWarning(getShell(),
					Messages.getString(strings[0]),
					e.getMessage());
			return true;

		}
	}

	/**
	 * Return the data source if the finished action of the wizard was invoked.
	 *
	 * @return the valid new data source specified by the wizard.
	 */
	public IDataSource getDataSource() {
		return dataSource;
	}

	private static final String[] strings;

	// The message keys are stored XOR-encoded.
	static {
		String[] decoded = new String[2];
		String[] encoded = { "", "" };
		for (int i = 0; i < encoded.length; i++) {
			char[] elements = encoded[i].toCharArray();
			int datalen = elements.length;
			int index = 0;
			while (index < datalen) {
				char c = elements[index];
				char u = 0;
				switch (index % 5) {
				case 0: u = (char) 118;
					break;
				case 1: u = (char) 15;
					break;
				case 2: u = (char) 106;
					break;
				case 3: u = (char) 98;
					break;
				default: u = (char) 2;
					break;
				}
				elements[index] = (char) (u ^ c);
				index++;
			}
			decoded[i] = new String(elements).intern();
		}
		strings = decoded;
	}
}
