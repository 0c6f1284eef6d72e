/*
 * On selection, sets the current style's font size to a NumberValue of 10 whose second argument is
 * true. It then replaces the pattern combo text with RESET_TEXT, disables the apply item and marks
 * the font size field listener as unmodified.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ResetSettingsListener extends SelectionAdapter {
    // Text shown in the combo after the reset
    private static final String RESET_TEXT = "";

    final PropertiesPanel panel;
    private final FontSizeFieldListener controller;

    ResetSettingsListener(PropertiesPanel panel, FontSizeFieldListener controller) {
        this.panel = panel;
        this.controller = controller;
    }



    @Override
	public void widgetSelected(SelectionEvent e) {
        // Uses currentStyle without a null check, so a style must be current whenever this
        // listener fires.
        panel.currentStyle.setFontSize(new NumberValue<>(10, true));
        panel.patternCombo.setText(RESET_TEXT);
        panel.formatApplyItem.setEnabled(false);
        controller.setModified(false);
    }
}
