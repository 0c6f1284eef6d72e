/*
 * Enables the expression dialog's OK button only while the expression text is non-empty.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class TextEmptyListener implements ModifyListener {
    final JasperExpressionDialog owner;

    @Override
    public void modifyText(ModifyEvent modifyevent) {
        // Checked on every modification; text of only spaces still counts as non-empty.
        owner.okButton.setEnabled(owner.expressionText.getText().length() > 0);
    }

    TextEmptyListener(JasperExpressionDialog jasperExpressionDialog) {
        owner = jasperExpressionDialog;
    }
}
