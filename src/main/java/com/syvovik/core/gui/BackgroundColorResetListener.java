/*
 * Resets the current style's color and brings the panel's foreground button and reset item in line
 * with it when the widget is selected.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class BackgroundColorResetListener extends SelectionAdapter {

    BackgroundColorResetListener(final PropertiesPanel panel) {
        this.panel = panel;
    }

    final PropertiesPanel panel;

    public void widgetSelected(final SelectionEvent event) {
        panel.currentStyle.setColor(new NumberValue(new Integer(0xffffff), true));

        // The swatch is rebuilt from the value read back from the style, so it shows exactly what
        // was stored.
        panel.foregroundButton.setImage(ColorUtil.createColorImage(panel.foregroundButton.getDisplay(), (Integer) panel.currentStyle.getColor()
                .getValue()));
        // Disabled because the color now holds the reset value.
        panel.foregroundResetItem.setEnabled(false);
    }
}
