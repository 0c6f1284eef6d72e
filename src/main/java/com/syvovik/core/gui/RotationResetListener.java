/*
 * Restores the current style's text rotation to TextRotation's default value, shows that value as
 * the viewer's selection and disables the reset item.
 */
package com.syvovik.core.gui;

import com.syvovik.GuardedSelectionProvider;
import com.syvovik.model.structure.enums.EnumValue;
import com.syvovik.model.structure.enums.TextRotation;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RotationResetListener extends SelectionAdapter {

    RotationResetListener(final PropertiesPanel panel, final GuardedSelectionProvider viewer) {
        this.panel = panel;
        this.viewer = viewer;
    }

    final PropertiesPanel panel;

    private final GuardedSelectionProvider viewer;

    public void widgetSelected(final SelectionEvent event) {
        // Built with true as the second argument, like the color reset in
        // BackgroundColorResetListener.
        panel.currentStyle.setRotation(new EnumValue(TextRotation.getDefaultValue(), true));
        // The selection is read back from the style, so the viewer matches what was stored.
        viewer.setSelection(new StructuredSelection(panel.currentStyle.getRotation().getValue()));

        panel.rotationResetItem.setEnabled(false);
    }
}
