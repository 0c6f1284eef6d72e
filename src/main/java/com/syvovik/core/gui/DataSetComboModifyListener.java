/*
 * Enables the page's remove and browse buttons only while the data set combo has a selected entry,
 * checked again on every text change.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class DataSetComboModifyListener implements ModifyListener {

	final DataSourcePage page;

	DataSetComboModifyListener(DataSourcePage datasourcepage) {
		page = datasourcepage;
	}

	public void modifyText(ModifyEvent modifyevent) {
		// getSelectionIndex returns -1 when nothing is selected, which disables both buttons
		// together.
		boolean flag = page.dataSetCombo.getSelectionIndex() >= 0;
		page.removeButton.setEnabled(flag);
		page.browseButton.setEnabled(flag);
	}

}
