/*
 * Resets a style's format flag when a reset control is selected: it writes a false flag into the
 * owner's current style, clears the auto-check button and disables the reset item.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.BooleanValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class BlankWhenNullResetListener extends SelectionAdapter {
    final PropertiesPanel owner;

    BlankWhenNullResetListener(PropertiesPanel styleDialog) {
        owner = styleDialog;
    }

    @Override
    public void widgetSelected(SelectionEvent event) {
        owner.currentStyle.setFormatFlag(new BooleanValue(Boolean.valueOf(false), true));
        owner.autocheckButton.setSelection(false);
        owner.resetAutoItem.setEnabled(false);
    }
}
