/*
 * Applies the pattern combo's text to the properties panel's current style only after the text has
 * been edited and the user then leaves the combo or presses Enter. Picking an entry in the pattern
 * viewer applies it at once. modifyText raises the modified flag that focusLost and keyPressed
 * test, and setModified is the only way to clear it. After each apply, the reset item is enabled
 * only if the new pattern is not the default.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.StringPropertyValue;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;

/**
 * Listener for the pattern combo of the properties panel.
 *
 */
final class ComboListener implements ISelectionChangedListener,
        KeyListener, FocusListener, ModifyListener {

    boolean modified;
    final PropertiesPanel owner;
    private final Combo combo;

    ComboListener(PropertiesPanel aPropertiesPanel, Combo aCombo) {
        owner = aPropertiesPanel;
        combo = aCombo;
        modified = false;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public void focusGained(FocusEvent e) {
        // nothing to do
    }

    public void focusLost(FocusEvent e) {
        // The null check lets focus leave the combo while no style is loaded.
        if (modified && (owner.currentStyle != null)) {
            owner.currentStyle.setPattern(new StringPropertyValue(combo.getText()));
            owner.patternResetItem.setEnabled(!owner.currentStyle.getPattern().isDefault());
        }
    }

    public void keyPressed(KeyEvent e) {
        // Both the main and keypad Enter keys apply the text, and any other key is ignored.
        if (modified && (e.keyCode == SWT.CR || e.keyCode == SWT.KEYPAD_CR)) {
            owner.currentStyle.setPattern(new StringPropertyValue(combo.getText()));
            owner.patternResetItem.setEnabled(!owner.currentStyle.getPattern().isDefault());
        }
    }

    public void keyReleased(KeyEvent e) {
        // nothing to do
    }

    public void selectionChanged(SelectionChangedEvent event) {
        // The first selected element is cast to String, so the viewer's input must hold strings.
        owner.currentStyle.setPattern(new StringPropertyValue((String) ((StructuredSelection) owner.patternViewer.getSelection())
                .getFirstElement()));
        owner.patternResetItem.setEnabled(!owner.currentStyle.getPattern().isDefault());
    }

    public void modifyText(ModifyEvent e) {
        modified = true;
    }
}
