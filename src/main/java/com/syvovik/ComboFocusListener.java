package com.syvovik;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;

class ComboFocusListener implements FocusListener {
    final ComboPropertyEditorBase editor;

    ComboFocusListener(final ComboPropertyEditorBase cPE) {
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
