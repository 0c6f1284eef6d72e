/*
 * Re-evaluates the wizard's buttons on every text change, so their enabled state follows what has
 * been typed on the data set page.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class TextModifyListener implements ModifyListener {
    final DataSetPropertiesPage owner;

    TextModifyListener(DataSetPropertiesPage owner) {
        this.owner = owner;
    }

    public void modifyText(ModifyEvent event) {
        this.owner.getWizard().getContainer().updateButtons();
    }
}
