/*
 * Opens a colour dialog for the page's shadow colour, preset to the model colour when one exists.
 * When a colour is picked, it stores the colour in the model, puts a matching swatch on the button
 * and enables the shadow colour tool item. The border preview is redrawn in every case, including
 * cancel.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Display;

class ColorChooserListener extends
SelectionAdapter {

    final ReportFieldsPage owner;

    ColorChooserListener(ReportFieldsPage reportFieldsPage) {
        owner = reportFieldsPage;
    }

    public void widgetSelected(SelectionEvent event) {
        // Get Color
        ColorDialog colorDialog = new ColorDialog(
                Display.getDefault().getActiveShell());
        if (owner.model.getShadowColor() != null) {
            RGB colorRGB = ColorUtil.toRGB(
                    owner.model.getShadowColor().intValue());
            colorDialog.setRGB(colorRGB);
        }

        // open blocks until the dialog closes and returns null on cancel, which leaves the model
        // and the button unchanged.
        RGB newRGB = colorDialog.open();
        if (newRGB != null) { // Set it in the model
            owner.model.setShadowColor(new
                    Integer(ColorUtil.toColorValue(newRGB)));
            // The swatch is built from the value just stored, so the button always shows what the
            // model holds.
            owner.shadowColorButton.setImage(ColorUtil.
                    createColorImage(Display.getDefault(),
                            owner.model.getShadowColor()));
            owner.shadowColorToolItem.setEnabled(true);
        }
        owner.borderPreview.redraw();
    }
}
