/*
 * Copies the line spacing selected in the panel's viewer into the current style and enables the
 * reset item. Nothing happens when no style is current.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.enums.EnumValue;
import com.syvovik.model.structure.enums.LineSpacing;

import org.eclipse.jface.viewers.StructuredSelection;

class LineSpacingUpdater implements Runnable {
    final PropertiesPanel panel;

    LineSpacingUpdater(PropertiesPanel panel) {
        this.panel = panel;
    }

    public void run() {
        if (panel.currentStyle != null) {
            // Takes the first element of the viewer's structured selection as a LineSpacing and
            // wraps it in an EnumValue.
            panel.currentStyle.setLineSpacing(new EnumValue<>((LineSpacing) ((StructuredSelection) panel.lineSpacingViewer.getSelection()).getFirstElement()));
            panel.lineSpacingResetItem.setEnabled(true);
        }

    }
}
