/*
 * Content provider that lists a report template's data sets; the input must be a ReportTemplate,
 * since it is cast without a check.
 */
package com.syvovik;

import com.syvovik.model.structure.ReportTemplate;

import org.eclipse.jface.viewers.ArrayContentProvider;

class TemplateElementsProvider extends ArrayContentProvider {
    final TemplateEditor editor;

    TemplateElementsProvider(final TemplateEditor eRTE) {
        super();
        editor = eRTE;
    }

    @Override
    public Object[] getElements(Object input) {
        return ((ReportTemplate)input).getDataSets().toArray();
    }
}
