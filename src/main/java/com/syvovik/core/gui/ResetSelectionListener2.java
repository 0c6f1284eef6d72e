package com.syvovik.core.gui;

import com.syvovik.model.structure.BooleanValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ResetSelectionListener2 extends SelectionAdapter {
    final StyleDialog owner;

    ResetSelectionListener2(StyleDialog styleDialog) {
        owner = styleDialog;
    }

    @Override
    public void widgetSelected(SelectionEvent event) {
        owner.currentStyle.setRepeat(new BooleanValue(Boolean.valueOf(false), true));
        owner.repeatCheck.setSelection(false);
        owner.markupResetItem.setEnabled(false);
    }
}
