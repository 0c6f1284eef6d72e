/*
 * Turns a pick from the combo list into a property change: the first selected element becomes a
 * new StringPropertyValue that is passed to the editor's changeValue.
 */
package com.syvovik;

import com.syvovik.model.structure.StringPropertyValue;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class ComboSelectionListener implements ISelectionChangedListener {
    final ComboPropertyEditor editor;

    ComboSelectionListener(final ComboPropertyEditor cPE) {
        super();
        editor = cPE;
    }

    @Override
    public void selectionChanged(SelectionChangedEvent event) {
        IStructuredSelection s=(IStructuredSelection)editor.viewer.getSelection();
        if (s.isEmpty())
            return; // text typed in, not an item: the key and focus handlers write it
        // The element is cast to String, so combo items must be strings; the one-argument
        // constructor is used, so no default flag is passed.
        StringPropertyValue value = new StringPropertyValue((String)s.getFirstElement());
        editor.changeValue(value);
    }
}
