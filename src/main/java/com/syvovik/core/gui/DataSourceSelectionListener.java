/*
 * Forwards a change in the panel's data source list to the panel's data source provider.
 */
package com.syvovik.core.gui;

import com.syvovik.model.data.IDataSource;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class DataSourceSelectionListener implements ModifyListener {
	DataSourceSelectionListener(PropertyPanel pn) {
		this.owner = pn;
	}

	final PropertyPanel owner;

	public void modifyText(ModifyEvent e) {
		IDataSource dataSource = null;
		// An index of -1 means nothing is selected, and then nothing is forwarded.
		if (owner.dataSourceList.getSelectionIndex() != -1) {
			// The data source is stored on the list widget as a keyed property whose key is the
			// selected item's text; an item without such data yields null and is skipped.
			dataSource = (IDataSource) owner.dataSourceList
					.getData(owner.dataSourceList
							.getItem(owner.dataSourceList
									.getSelectionIndex()));
			if (dataSource != null)
				try {
					this.owner.dataSourceProvider.selectDataSource(dataSource);
				} catch (Exception e1) {
					// Failures in selectDataSource are printed and not rethrown into the widget's
					// event handling.
					e1.printStackTrace();
				}
		}
	}
}
