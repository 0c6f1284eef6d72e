/*
 * When the combo selection changes, looks up the Class stored as data on the selected item and
 * puts its fully qualified name into the dialog's language field.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;

class ClassSelectionListener extends SelectionAdapter {
    final VariableDialog owner;
    private final Combo combo;

    ClassSelectionListener(VariableDialog owner, Combo combo) {
        this.owner = owner;
        this.combo = combo;
    }



    public void widgetSelected(SelectionEvent e) {
        Class cls = (Class) combo.getData(combo.getItem(combo.getSelectionIndex()));
        owner.language = cls.getName();
    }
}
