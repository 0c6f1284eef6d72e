package com.syvovik.core.gui;

import com.syvovik.model.structure.VerticalAlignment;
import com.syvovik.model.structure.enums.EnumValue;

import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Updates the vertical alignment to the style based on the viewer selection.
 * 
 */

class VerticalAlignmentUpdater implements Runnable {

    /**
     * Owning panel.
     */

    final PropertiesPanel panel;

    /**
     * Creates the updater for the given panel.
     */

    VerticalAlignmentUpdater(PropertiesPanel parent) {
        this.panel = parent;
    }

    /**
     * Applies the selected vertical alignment.
     */

    @Override
    public void run() {
        if (panel.currentStyle != null) {
            if (panel.currentStyle != null) {
                panel.currentStyle.setVerticalAlignment(new EnumValue((VerticalAlignment)((StructuredSelection)panel.verticalViewer.getSelection()).getFirstElement()));
            }
            panel.resetVerticalItem.setEnabled(true);
        }
    }
}
