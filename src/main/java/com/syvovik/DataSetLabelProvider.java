/*
 * Label provider that shows a dataset's name for IDataSet elements and an empty string for any
 * other element; the owner reference is stored but not read here.
 */
package com.syvovik;

import com.syvovik.model.data.IDataSet;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Label provider showing the names of datasets.
 */
class DataSetLabelProvider extends LabelProvider {

    /** owning property editor */
    final TemplateEditor<?> owner;

    DataSetLabelProvider(TemplateEditor<?> owner) {
        this.owner = owner;
    }

    /* @see org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object) */
    @Override
    public String getText(Object element) {
        // Starting from an empty string gives null and non-dataset elements a blank label rather
        // than null.
        String name = "";
        if (element instanceof IDataSet) {
            name = ((IDataSet) element).getName();
        }
        return name;
    }
}
