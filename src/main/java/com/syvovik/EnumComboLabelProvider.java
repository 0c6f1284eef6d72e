package com.syvovik;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Label provider to show the name of the enum element in the combobox
 */
class EnumComboLabelProvider extends LabelProvider {

    /** owning property editor */
    final EnumComboProperty owner;

    EnumComboLabelProvider(EnumComboProperty owner) {
        this.owner = owner;
    }

    /* @see org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object) */
    @Override
    public String getText(Object element) {
        return ((Enum<?>) element).name();
    }

}
