package com.syvovik.core.gui;

import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.data.IDataSource;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * A choice of the registered data sources, with a button that opens the data-source dialog. The source chosen is
 * handed to the panel's {@link DataSourceSelector}.
 */
public class PropertyPanel extends Composite {

	/** Receives the data source the user chooses. */
	public interface DataSourceSelector {
		void selectDataSource(IDataSource dataSource) throws Exception;
	}

	final DataSourceSelector dataSourceProvider;
	final Combo dataSourceList;
	final Combo inputField;
	final ModifyListener inputListener;

	public PropertyPanel(final Composite parent, final int style, final DataSourceSelector selector) {
		super(parent, style);
		this.dataSourceProvider = selector;
		final GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		dataSourceList = new Combo(this, SWT.READ_ONLY);
		dataSourceList.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		inputField = dataSourceList;
		final Button manageButton = new Button(this, SWT.PUSH);
		manageButton.setText("...");
		manageButton.addSelectionListener(new DialogRefreshAdapter(this));
		reload();
		inputListener = new DataSourceSelectionListener(this);
		inputField.addModifyListener(inputListener);
	}

	/** Lists the registered data sources again, keeping the one chosen when it still exists. */
	void reload() {
		final String selected = dataSourceList.getSelectionIndex() == -1 ? null
				: dataSourceList.getItem(dataSourceList.getSelectionIndex());
		dataSourceList.removeAll();
		for (final IDataSource dataSource : ReportingCorePlugin.getDefault().getDataSourceRegistry()
				.getDataSources()) {
			final String name = dataSource.getName();
			dataSourceList.add(name);
			dataSourceList.setData(name, dataSource);
		}
		if (selected != null && dataSourceList.indexOf(selected) != -1) {
			dataSourceList.select(dataSourceList.indexOf(selected));
		}
	}
}
