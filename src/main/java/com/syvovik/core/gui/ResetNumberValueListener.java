/*
 * Resets the current style's line pen width to 1.0, shows the resulting width in the border text
 * field and disables the reset item.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ResetNumberValueListener extends SelectionAdapter {

    final PropertiesPanel owner;

    ResetNumberValueListener(PropertiesPanel propertiesPanel) {
        owner = propertiesPanel;
    }

    public void widgetSelected(SelectionEvent event) {
        owner.currentStyle.getLinePen()
        .setLineWidth(new NumberValue(
                new Float(1.0f),
                true));
        // The text is read back from the pen instead of being written as a literal, so the field
        // shows the value exactly as the model stores it.
        owner.borderText.setText(
                String.valueOf(owner.currentStyle.
                        getLinePen().getLineWidth().getValue()));
        owner.boxResetItem.setEnabled(false);
    }
}
