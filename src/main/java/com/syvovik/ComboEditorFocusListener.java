/*
 * Focus handler for a combo text editor: losing focus commits the typed text through commitText,
 * and gaining focus selects all of textField so new typing replaces it.
 */
package com.syvovik;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;

class ComboEditorFocusListener implements FocusListener {
    final ComboTextEditor editor;

    ComboEditorFocusListener(final ComboTextEditor cTE) {
        super();
        editor = cTE;
    }

    @Override
    public void focusLost(FocusEvent e) {
        editor.commitText();
    }

    @Override
    public void focusGained(FocusEvent e) {
        editor.textField.selectAll();
    }
}
