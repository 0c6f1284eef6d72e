/*
 * Content provider for a table list editor: an IListContainer input yields its items as an array,
 * and any other input, including null, yields an empty array.
 */
package com.syvovik;

import com.syvovik.model.structure.IListContainer;

import org.eclipse.jface.viewers.ArrayContentProvider;

class ListContainerContentProvider extends ArrayContentProvider {
    final TableListEditor<?, ?> editor;

    ListContainerContentProvider(final TableListEditor<?, ?> fMSL) {
        super();
        editor = fMSL;
    }

    @Override
    public Object[] getElements(Object input) {
        if (input instanceof IListContainer)
            return ((IListContainer<?>)input).getItems().toArray();
        return new Object[0];
    }
}
