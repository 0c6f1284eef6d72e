/*
 * Adds one new element to the owning list property when the widget is selected. The owner creates
 * the element, it is appended to the owner's container, and the whole container is then written
 * back through setListValue.
 */
package com.syvovik;

import com.syvovik.model.structure.IListContainer;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AddItemListener extends SelectionAdapter {

    /** owning property editor */
    final ListProperty owner;

    AddItemListener(ListProperty owner) {
        this.owner = owner;
    }
    
    /* @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent) */
    @Override
    public void widgetSelected(SelectionEvent e) {
        Object element = owner.createElement();
        // A null from createElement means nothing was created, so the container is left as it is
        // and no value is set.
        if (element != null) {
            IListContainer elements = owner.getContainer();
            elements.addItem(element);
            owner.setListValue(elements);
        }
    }
    
}
