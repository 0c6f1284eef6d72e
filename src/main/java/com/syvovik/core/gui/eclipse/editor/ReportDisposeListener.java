/*
 * Once the watched widget is disposed, removes the owner's listener from the owner's settings, so
 * the settings no longer hold or notify a listener whose widget is gone.
 */
package com.syvovik.core.gui.eclipse.editor;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;

class ReportDisposeListener implements DisposeListener
{
    final UnitStatusLineItem owner;

    ReportDisposeListener(UnitStatusLineItem owner)
    {
        this.owner = owner;
    }

    public void widgetDisposed(DisposeEvent e)
    {
        this.owner.getSettings().removeListener(this.owner.listener);
    }
}
