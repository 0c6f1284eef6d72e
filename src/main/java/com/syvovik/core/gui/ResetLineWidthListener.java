/*
 * On selection, sets the current style's border color to a NumberValue of 0 whose second argument
 * is true. It then rebuilds the image button's swatch and disables the reset item.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ResetLineWidthListener extends SelectionAdapter {
    final PropertiesPanel panel;

    ResetLineWidthListener(PropertiesPanel panel) {
        this.panel = panel;
    }



    public void widgetSelected(SelectionEvent e) {
        panel.currentStyle.getBorder().setColor(new NumberValue<>(new Integer(0), true));
        // The swatch is built from the color read back from the style after the change, not from
        // the literal 0.
        panel.imageButton.setImage(ColorUtil.createColorImage(panel.imageButton.getDisplay(), panel.currentStyle.getBorder().getColor().getValue()));
        panel.imageResetItem.setEnabled(false);
    }
}
