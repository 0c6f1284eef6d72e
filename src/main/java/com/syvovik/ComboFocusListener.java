/*
 * Focus handler for a text property: losing focus calls commitIfChanged, and gaining focus selects
 * the whole text so typing overwrites it.
 */
package com.syvovik;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;

class ComboFocusListener implements FocusListener {
    final TextProperty<?> editor;

    ComboFocusListener(final TextProperty<?> cPE) {
        super();
        editor = cPE;
    }

    @Override
    public void focusLost(FocusEvent e) {
        editor.commitIfChanged();
    }

    @Override
    public void focusGained(FocusEvent e) {
        editor.text.selectAll();
    }
}
