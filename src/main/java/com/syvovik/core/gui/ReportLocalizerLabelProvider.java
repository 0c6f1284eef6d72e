/*
 * Labels list items by passing each string element through the DualListSelector's firstProvider
 * translator; a null element gets an empty label.
 */
package com.syvovik.core.gui;

import org.eclipse.jface.viewers.LabelProvider;

class ReportLocalizerLabelProvider extends LabelProvider {
    final DualListSelector translator;

    ReportLocalizerLabelProvider(DualListSelector dls) {
        translator = dls;
    }

    @Override
    public String getText(Object element) {
        return (element == null) ? "" : translator.firstProvider.translate((String) element);
    }
}
