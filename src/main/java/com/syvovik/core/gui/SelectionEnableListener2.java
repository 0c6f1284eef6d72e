package com.syvovik.core.gui;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class SelectionEnableListener2 implements ModifyListener {

	final DataSourcePage page;

	SelectionEnableListener2(DataSourcePage datasourcepage) {
		page = datasourcepage;
	}

	public void modifyText(ModifyEvent modifyevent) {
		boolean flag = page.dataSetCombo.getSelectionIndex() >= 0;
		page.removeButton.setEnabled(flag);
		page.browseButton.setEnabled(flag);
	}

}
