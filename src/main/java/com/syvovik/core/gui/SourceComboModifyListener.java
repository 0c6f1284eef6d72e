/*
 * On each text change of the data set combo, enables the combo and the lookup button only when an
 * item is selected.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class SourceComboModifyListener implements ModifyListener {
    final DataSourcePage owner;

    @Override
    public void modifyText(ModifyEvent arg0) {
        // getSelectionIndex returns -1 when no item is selected, such as after typing text that
        // matches none, so both controls are disabled.
        boolean itemSelected = owner.dataSetCombo.getSelectionIndex() >= 0;
        owner.dataSetCombo.setEnabled(itemSelected);
        owner.lookupButton.setEnabled(itemSelected);
    }

    SourceComboModifyListener(DataSourcePage dataSourcePage) {
        owner = dataSourcePage;
    }
}
