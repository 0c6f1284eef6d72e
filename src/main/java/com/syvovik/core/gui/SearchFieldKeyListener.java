/*
 * When Enter is pressed in the properties panel's format field, stores the field's text as the
 * current style's format and updates the clear-pattern item.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

/**
 * Listener for the format text field; applies its text when Enter is pressed.
 *
 */
class SearchFieldKeyListener extends KeyAdapter {

    final PropertiesPanel owner;

    SearchFieldKeyListener(PropertiesPanel aPropertiesPanel) {
        owner = aPropertiesPanel;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // Blank or whitespace-only text is ignored, but accepted text is stored untrimmed.
        if ((e.keyCode == SWT.CR || e.keyCode == SWT.KEYPAD_CR) && (owner.formatText.getText() != null)
                && !owner.formatText.getText().trim().equals("")) {
            owner.currentStyle.setFormat(owner.formatText.getText());
            // The item is enabled only when the style reports a non-null format after the set.
            owner.clearPatternItem.setEnabled(owner.currentStyle.getFormat() != null);
        }
    }
}
