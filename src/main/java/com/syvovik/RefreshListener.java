/*
 * On selection, refills the owning dialog's parameter list and passes the current checked state of
 * its useNameButton, so each refill follows that choice.
 */
package com.syvovik;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RefreshListener extends SelectionAdapter {

    /** owning panel */
    final ParameterSelectionDialog owner;

    RefreshListener(ParameterSelectionDialog owner) {
        this.owner = owner;
    }

    /* @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent) */
    @Override
    public void widgetSelected(SelectionEvent e) {
        owner.fillParameters(owner.useNameButton.getSelection());
    }
}
