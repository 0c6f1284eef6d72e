/*
 * Key handler for a TextProperty field: Escape calls revert, and Return or keypad Enter calls
 * commitIfChanged. The owner decides whether the text changed, rather than a dirty flag as in
 * InputKeyAdapter.
 */
package com.syvovik;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

class ReturnKeyListener extends KeyAdapter {

    final TextProperty<?> owner;

    ReturnKeyListener(TextProperty<?> editor) {
        owner = editor;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.swt.events.KeyAdapter#keyPressed(org.eclipse.swt.events.KeyEvent)
     */
    @Override
    public void keyPressed(KeyEvent e) {
        // Escape key
        if (27 == e.keyCode) {
            owner.revert();
        }
        // Return or keypad Enter key
        if (SWT.CR == e.keyCode || SWT.KEYPAD_CR == e.keyCode) {
            owner.commitIfChanged();
        }
    }
}
