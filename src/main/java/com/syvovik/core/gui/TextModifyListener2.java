package com.syvovik.core.gui;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class TextModifyListener2 implements ModifyListener {
    final DataSourcePage owner;

    @Override
    public void modifyText(ModifyEvent arg0) {
        boolean itemSelected = owner.dataSetCombo.getSelectionIndex() >= 0;
        owner.dataSetCombo.setEnabled(itemSelected);
        owner.lookupButton.setEnabled(itemSelected);
    }

    TextModifyListener2(DataSourcePage dataSourcePage) {
        owner = dataSourcePage;
    }
}
