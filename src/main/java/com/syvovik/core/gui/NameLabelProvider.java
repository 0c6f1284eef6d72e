/*
 * Labels each element, which must be a String, with its translation from the owning
 * SettingsPanel's dataModel, and labels null as empty.
 */
package com.syvovik.core.gui;

import org.eclipse.jface.viewers.LabelProvider;

class NameLabelProvider extends LabelProvider {
    final SettingsPanel owner;

    NameLabelProvider(SettingsPanel sourceView) {
        owner = sourceView;
    }

    @Override
    public String getText(Object element) {
        if (element == null)
            return "";
        else
            return (owner.dataModel.translate((String) element));
    }
}
