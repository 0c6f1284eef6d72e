/*
 * Copies the embed button's state into the selected font's PDF-embedded flag, wrapped as a
 * BooleanValue, each time the button is selected.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.BooleanValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PdfEmbeddedSelectionListener extends SelectionAdapter {
    final NumericPanel owner;

    PdfEmbeddedSelectionListener(NumericPanel fontEditorDialog) {
        owner = fontEditorDialog;
    }

    @Override
    public void widgetSelected(SelectionEvent event) {
        owner.selectedFont.setPdfEmbedded(new BooleanValue(Boolean.valueOf(owner.embedButton.getSelection())));
    }
}
