/*
 * Turns a click on the owner's tool item into a BooleanValue holding the item's current selection
 * state, and hands it to the owner's setValue.
 */
package com.syvovik;

import com.syvovik.model.structure.BooleanValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CheckboxSelectionListener extends SelectionAdapter {

    final ToolBarPropertyEditor owner;

    CheckboxSelectionListener(ToolBarPropertyEditor editor) {
        owner = editor;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        owner.setValue(new BooleanValue(Boolean.valueOf(owner.toolItem.getSelection())));
    }

}
