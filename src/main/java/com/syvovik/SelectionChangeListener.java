/*
 * Forwards a combo viewer selection to the owner as an enum value, reading the selection from the
 * owner's viewer rather than from the event. Changes are ignored while the owner's showing flag is
 * true.
 */
package com.syvovik;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class SelectionChangeListener implements ISelectionChangedListener {

    final ComboBoxPropertyEditor owner;

    SelectionChangeListener(ComboBoxPropertyEditor editor) {
        owner = editor;
    }

    /*
     * (non-Javadoc)
     * @see
     * org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.
     * viewers.SelectionChangedEvent)
     */
    @Override
    public void selectionChanged(SelectionChangedEvent event) {
        IStructuredSelection selection = (IStructuredSelection) owner.viewer.getSelection();
        // getFirstElement returns null for an empty selection, so changeValue can receive null; an
        // element that is not an enum fails the cast.
        if (!owner.showing)
            owner.changeValue((Enum<?>) selection.getFirstElement());
    }
}
