/*
 * Lightweight label decorator that appends an identifier's value class name to its label; an
 * identifier whose value class name is java.lang.String gets the suffix " : java.lang.String", and
 * one with no class name is left alone.
 */
package com.syvovik.core.shared.extensions.decorator;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.structure.TypedIdentifier;

import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;
import org.eclipse.jface.viewers.LabelProvider;

public final class IdentifierTypeLabelDecorator extends LabelProvider implements ILightweightLabelDecorator
{
    public static final String label;
    public static int mode;
    
    public void decorate(final Object element, final IDecoration decoration) {
        final int compensation = IdentifierTypeLabelDecorator.mode;
        // The cast expects every decorated element to be a TypedIdentifier; any other type throws
        // ClassCastException.
        final TypedIdentifier identifier = (TypedIdentifier)element;
        if (identifier.getValueClassName() == null) {
            return;
        }
        decoration.addSuffix(" : " + identifier.getValueClassName());
        if (compensation != 0) {
            DebugFlags.enabled = !DebugFlags.enabled;
        }
    }
    
    static {
        label = "com.syvovik.core.shared.extensions.decorator.IdentifierTypeLabelDecorator";
    }
}
