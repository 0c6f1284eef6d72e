/*
 * Label provider for ComboProperty that shows each element as its own text. Elements must be
 * Strings, or the unchecked cast throws ClassCastException.
 */
package com.syvovik;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Label provider
 */
class StringLabelProvider extends LabelProvider {

    /** owning property editor */
    final ComboProperty owner;

    StringLabelProvider(ComboProperty owner) {
        this.owner = owner;
    }

    /* @see org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object) */
    @Override
    public String getText(Object element) {
        return (String) element;
    }
    
}
