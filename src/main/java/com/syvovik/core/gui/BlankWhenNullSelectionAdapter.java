/*
 * Copies the properties panel's checkbox state into the current style's format flag on each
 * selection, then enables the panel's reset item.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.BooleanValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Listens for toggles of the repeat checkbox.
 *
 */
class BlankWhenNullSelectionAdapter extends SelectionAdapter {

    final PropertiesPanel owner;

    BlankWhenNullSelectionAdapter(PropertiesPanel aPropertiesPanel) {
        owner = aPropertiesPanel;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        // Requires owner.currentStyle to be set before the checkbox is toggled.
        owner.currentStyle.setFormatFlag(new BooleanValue(Boolean.valueOf(owner.autocheckButton.getSelection())));
        owner.resetAutoItem.setEnabled(true);
    }

}
