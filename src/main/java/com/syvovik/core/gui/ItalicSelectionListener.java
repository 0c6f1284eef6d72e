/*
 * Turns the italic item's checked state into the selected font's italic flag and redraws the
 * preview with that font.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.BooleanValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ItalicSelectionListener extends SelectionAdapter {

    ItalicSelectionListener(final NumericPanel panel) {
        this.panel = panel;
    }

    final NumericPanel panel;

    public void widgetSelected(final SelectionEvent event) {
        panel.selectedFont.setItalic(new BooleanValue(panel.italicItem.getSelection()));
        // Called after the flag is set, so the preview reflects the new state.
        panel.updatePreviewFont(panel.selectedFont);
    }
}
