package com.syvovik.core.gui;

import com.syvovik.model.data.IDataSource;
import com.syvovik.model.newds.DatasourceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;

/**
 * Checking a data source makes it the registry's active one (only one is checked at a time);
 * unchecking the active one leaves it active and checked.
 */
class CheckStateListener implements ICheckStateListener {

	private final Log log = LogFactory.getLog(getClass());

	final DataSourceDialog owner;

	CheckStateListener(final DataSourceDialog owner) {
		this.owner = owner;
	}

	@Override
	public void checkStateChanged(final CheckStateChangedEvent event) {
		final IDataSource dataSource = (IDataSource) event.getElement();
		if (!event.getChecked()) {
			if (owner.registry.isCurrentDataSource(dataSource)) {
				owner.dataSourceTable.setChecked(dataSource, true);
			}
			return;
		}
		try {
			owner.registry.setCurrentDataSource(dataSource);
		} catch (final DatasourceException e) {
			log.error(e.getMessage(), e);
		}
		owner.dataSourceTable.setCheckedElements(new Object[] { dataSource });
	}
}
