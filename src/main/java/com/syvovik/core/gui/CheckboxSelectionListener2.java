package com.syvovik.core.gui;

import com.syvovik.model.structure.BooleanValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CheckboxSelectionListener2 extends SelectionAdapter {
    final NumericPanel owner;

    CheckboxSelectionListener2(NumericPanel fontEditorDialog) {
        owner = fontEditorDialog;
    }

    @Override
    public void widgetSelected(SelectionEvent event) {
        owner.selectedFont.setPdfEmbedded(new BooleanValue(Boolean.valueOf(owner.embedButton.getSelection())));
    }
}
