package com.syvovik.core.gui;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Updates the page completion state on events.
 * 
 */

class WizardPageCompleteListener implements Listener {

    /**
     * Owning wizard page.
     */

    final ReportLocationPage page;

    /**
     * Creates the listener for the given page.
     */

    WizardPageCompleteListener(ReportLocationPage parent) {
        this.page = parent;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
     */
    @Override
    public void handleEvent(Event event) {
        try {
            page.setPageComplete(page.validateWorkspace(false));
            page.getContainer().updateButtons();
        } catch (Throwable e) {
            // Do nothing.
        }
    }
}
