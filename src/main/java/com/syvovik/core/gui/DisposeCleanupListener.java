/*
 * Releases the owning RulerViewerComposite when the widget it listens to is disposed, by calling
 * its release method.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;

class DisposeCleanupListener implements DisposeListener {

    DisposeCleanupListener(final RulerViewerComposite rulerViewerComposite) {
        owner = rulerViewerComposite;
    }

    final RulerViewerComposite owner;

    public void widgetDisposed(final DisposeEvent event) {
        owner.release();
    }
}
