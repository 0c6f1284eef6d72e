/*
 * Pairs an EditableElement with a draw2d Dimension; only code in this package can construct it,
 * and the getters return the stored references.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.geometry.Dimension;

public class TargetSize {
    private EditableElement target;
    private Dimension size;

    TargetSize(EditableElement editableelement, Dimension dimension) {
        target = editableelement;
        size = dimension;
    }

    public EditableElement getTarget() {
        return target;
    }

    public Dimension getSize() {
        return size;
    }
}
