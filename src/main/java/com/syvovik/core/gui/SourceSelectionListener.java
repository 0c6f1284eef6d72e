/*
 * Switches the data source tree between the registry's helpers and its data sources, depending on
 * which button was selected, and refreshes the tree on every selection event.
 */
package com.syvovik.core.gui;

import com.syvovik.core.plugin.ReportingCorePlugin;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SourceSelectionListener extends SelectionAdapter {
	private SourceSelectionListener(DataSourceChoicePage pg2) {
		this.owner = pg2;
	}

	/**
	 * The second parameter is ignored; this constructor only delegates.
	 */
	SourceSelectionListener(DataSourceChoicePage pg2, SourceSelectionListener ignored) {
		this(pg2);
	}

	final DataSourceChoicePage owner;

	@Override
	public void widgetSelected(SelectionEvent e) {
		if (e.widget == owner.helperButton) {
			this.owner.dataSourceTree.setInput(ReportingCorePlugin.getDefault().getHelperRegistry()
					.getHelpers());
			// When UiState.active is set, control falls through to the data source check and the
			// shared refresh below.
			if (!UiState.active) {
				this.owner.dataSourceTree.refresh();
				return;
			}
		}
		if (e.widget == this.owner.dataSourceButton) {
			this.owner.dataSourceTree.setInput(ReportingCorePlugin.getDefault().getDataSourceRegistry()
					.getDataSources());
		}
		this.owner.dataSourceTree.refresh();
	}

}
