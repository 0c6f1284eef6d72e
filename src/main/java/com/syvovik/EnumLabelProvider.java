/*
 * Label provider that shows an enum constant's declared name through name(), not toString. Every
 * element must be an Enum, or the cast throws ClassCastException.
 */
package com.syvovik;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Label provider
 */
class EnumLabelProvider extends LabelProvider {

    /** owning property editor */
    final ComboBoxPropertyEditor<?, ?> owner;

    EnumLabelProvider(ComboBoxPropertyEditor<?, ?> owner) {
        this.owner = owner;
    }

    /* @see org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object) */
    @Override
    public String getText(Object element) {
        return ((Enum<?>) element).name();
    }

}
