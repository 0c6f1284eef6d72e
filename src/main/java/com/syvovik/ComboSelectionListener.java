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
        StringPropertyValue value = new StringPropertyValue((String)s.getFirstElement());
        editor.changeValue(value);
    }
}
