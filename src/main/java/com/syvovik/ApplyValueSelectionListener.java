/*
 * Resets a property editor to its default when a widget is selected: the handler fetches the
 * editor's default value and passes it straight to applyValue.
 */
package com.syvovik;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ApplyValueSelectionListener extends SelectionAdapter {
    final AbstractPropertyEditor editor;

    ApplyValueSelectionListener(final AbstractPropertyEditor aPE) {
        super();
        editor = aPE;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        Object value = editor.getDefaultValue();
        editor.applyValue(value);
    }
}
