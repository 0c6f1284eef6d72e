/*
 * Routes clicks on the owning data source dialog's add and delete items to the matching dialog
 * action, then gives focus to the clicked widget if it is a Button.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

class DataSourceButtonListener extends SelectionAdapter {

    final DataSourceDialog owner;
    private DataSourceButtonListener(DataSourceDialog dataSourceDialog) {
        owner = dataSourceDialog;
    }

    // Lets the owning dialog create this listener.
    DataSourceButtonListener(DataSourceDialog dataSourceDialog, DataSourceButtonListener unused) {
        this(dataSourceDialog);
    }

    public void widgetSelected(SelectionEvent event) {
        // Widgets are matched by identity; any other source triggers no action.
        if (event.widget == owner.addItem) {
            owner.openAddDialog();
        } else if (event.widget == owner.deleteItem) {
            owner.deleteSelected();
        }
        if (event.widget instanceof Button) {
            ((Button) event.widget).setFocus();
        }
    }
}
