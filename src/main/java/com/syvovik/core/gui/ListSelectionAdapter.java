/*
 * Writes the encoding chosen in the numeric panel's encoding combo to the panel's selected font as
 * its PDF encoding.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.StringPropertyValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Listens for selection changes in any of the suggested encoding names.
 *
 */
class ListSelectionAdapter extends SelectionAdapter {

    final NumericPanel owner;

    ListSelectionAdapter(NumericPanel aFontEditorDialog) {
        owner = aFontEditorDialog;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        // getSelectionIndex returns -1 when nothing is selected and getItem then throws, so this
        // relies on the combo having a selection.
        String encName = owner.encodingCombo.getItem(owner.encodingCombo.getSelectionIndex());
        owner.selectedFont.setPdfEncoding(new StringPropertyValue(encName));
    }

}
