/*
 * Removes every item selected in the owner's viewer from the owner's list container, then writes
 * the container back through setListValue. When nothing is selected, nothing is changed or set.
 */
package com.syvovik;

import com.syvovik.model.structure.IListContainer;

import java.util.Iterator;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RemoveItemListener extends SelectionAdapter {

    /** owning property editor */
    final ListProperty owner;

    RemoveItemListener(ListProperty owner) {
        this.owner = owner;
    }
    
    /* @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent) */
    @Override
    public void widgetSelected(SelectionEvent e) {
        // Comparing with the shared empty selection skips both the removal and the write-back when
        // nothing is selected.
        if (!StructuredSelection.EMPTY.equals(owner.viewer.getSelection())) {
            // The cast assumes the viewer returns a StructuredSelection.
            StructuredSelection selection = (StructuredSelection) owner.viewer.getSelection();
            IListContainer elements = owner.getContainer();
            for (Iterator<?> iter = selection.iterator(); iter.hasNext();) {
                elements.removeItem(iter.next());
            }
            // The container is written back once after all removals, not once per item.
            owner.setListValue(elements);
        }
    }
    
}
