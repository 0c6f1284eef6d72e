/*
 * A property listener with two modes chosen by its constructor. Built for a styled element edit
 * part, it hands that part to the EditPartHandler stored on the part's viewer. Built for a band
 * ruler, it refreshes the ruler and then the tree under the ruler's parent. Each constructor
 * leaves one of owner and editPart null, and onPropertyChanged picks the mode by testing editPart.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;

import org.eclipse.gef.EditPart;

class ElementPropertyListener extends PropertyListener {
    final BandRulerEditPart owner;
    final AbstractStyledElementEditPart editPart;

    ElementPropertyListener(BandRulerEditPart owner, Enum... elements) {
        super(elements);
        this.owner = owner;
        this.editPart = null;
    }

    ElementPropertyListener(AbstractStyledElementEditPart reportElementEditPart, PropertyListener.EventType eventType) {
        super(eventType);
        this.owner = null;
        editPart = reportElementEditPart;
    }

    @Override
    public void onPropertyChanged(Enum<?> constant, Object oldValue, Object newValue) {
        if (editPart != null) {
            // The handler is looked up under EditPartHandler.CLASS_NAME on every event, and the
            // cast expects the viewer to hold an EditPartHandler under that key.
            EditPartHandler handler = (EditPartHandler)editPart.getViewer().getProperty(EditPartHandler.CLASS_NAME);
            handler.handleEditPart(editPart);
            return;
        }
        EditPart parent = this.owner.getParent();
        // A ruler without a parent is skipped, so neither the ruler nor any tree is refreshed.
        if (parent != null) {
            this.owner.refresh();
            UsageCounter.refreshTree(parent);
        }
    }
}
