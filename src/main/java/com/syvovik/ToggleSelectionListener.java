/*
 * Selection handler that flips a toggle editor by calling its toggle method on each widget
 * selection.
 */
package com.syvovik;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ToggleSelectionListener extends SelectionAdapter {
    final ToggleEditor editor;

    ToggleSelectionListener(final ToggleEditor tE) {
        super();
        editor = tE;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        editor.toggle();
    }
}
